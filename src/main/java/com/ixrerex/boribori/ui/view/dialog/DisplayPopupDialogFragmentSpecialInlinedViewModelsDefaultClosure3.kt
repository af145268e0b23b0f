/*
 * Returns the view model store of the lazily held owner, forcing the Lazy on each call; the owner
 * must be a ViewModelStoreOwner.
 */
package com.ixrerex.boribori.ui.view.dialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class DisplayPopupDialogFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val owner: Lazy<Any?>,
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return (owner.value as ViewModelStoreOwner).viewModelStore
    }
}
