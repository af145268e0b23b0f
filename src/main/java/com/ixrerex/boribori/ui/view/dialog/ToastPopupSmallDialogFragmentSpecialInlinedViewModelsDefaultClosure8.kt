/*
 * Returns the lazily held owner's ViewModel store, resolving the owner on first use and reusing it
 * afterward.
 */
package com.ixrerex.boribori.ui.view.dialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class ToastPopupSmallDialogFragmentSpecialInlinedViewModelsDefaultClosure8(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    public override operator fun invoke(): ViewModelStore = owner.value.viewModelStore

}
