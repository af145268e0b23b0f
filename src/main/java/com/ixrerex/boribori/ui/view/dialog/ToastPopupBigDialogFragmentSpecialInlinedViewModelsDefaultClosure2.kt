/*
 * Wraps a function that produces an owner; each invoke calls that function again, and nothing is
 * cached here.
 */
package com.ixrerex.boribori.ui.view.dialog

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class ToastPopupBigDialogFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val provider: Function0<ViewModelStoreOwner>
) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return provider()
    }
}
