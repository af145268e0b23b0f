/*
 * Delegates each invoke to the wrapped owner function, calling it anew every time without storing
 * its result.
 */
package com.ixrerex.boribori.ui.view.dialog

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class ToastPopupBigDialogFragmentSpecialInlinedViewModelsDefaultClosure7(private val provider: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return provider()
    }
}
