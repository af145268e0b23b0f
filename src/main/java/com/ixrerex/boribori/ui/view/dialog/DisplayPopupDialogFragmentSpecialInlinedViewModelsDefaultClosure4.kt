/*
 * Chooses view model creation extras in three steps: the optional producer's non-null result
 * first, then the lazy owner's default extras if it has a default factory, else
 * CreationExtras.Empty.
 */
package com.ixrerex.boribori.ui.view.dialog

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DisplayPopupDialogFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val producer: Function0<Any?>?,
    private val owner: Lazy<Any?>,
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val extras = producer?.invoke() as CreationExtras?
        if (extras != null) {
            return extras
        }
        // Only reached when the producer is absent or returned null; a null owner or one lacking a
        // default factory yields Empty.
        val vmOwner: ViewModelStoreOwner? = owner.value as ViewModelStoreOwner?
        return when (vmOwner) {
            is HasDefaultViewModelProviderFactory -> vmOwner.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    }
}
