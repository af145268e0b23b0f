/*
 * Calls the producer and casts its result to ViewModelStoreOwner; a result of any other type makes
 * the cast throw.
 */
package com.ixrerex.boribori.ui.view.dialog

import androidx.lifecycle.ViewModelStoreOwner

class DisplayPopupDialogFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val producer: Function0<Any?>,
) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        return producer() as ViewModelStoreOwner
    }
}
