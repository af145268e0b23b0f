/*
 * Exposes the ViewModelStore of an owner held in a Lazy; the first invoke resolves the owner, and
 * later calls reuse it.
 */
package com.ixrerex.boribori.ui.view.dialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0

class ToastPopupBigDialogFragmentSpecialInlinedViewModelsDefaultClosure8(private val lazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return lazy.value.viewModelStore
    }
}
