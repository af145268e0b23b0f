/*
 * Resolves the CreationExtras for creating a view model, from an optional extras provider or else
 * from a lazily resolved owner.
 */
package com.ixrerex.boribori.ui.view.dialog

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.functions.Function0

class ToastPopupBigDialogFragmentSpecialInlinedViewModelsDefaultClosure9(
    private val provider: Function0<CreationExtras>?,
    private val lazy: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    // Uses the supplied extras if any, else the owner's defaults or empty extras
    override fun invoke(): CreationExtras {
        // A non-null provider wins outright and leaves the Lazy unresolved; only a null provider
        // leads to reading the owner.
        return provider?.invoke() ?: run {
            val owner = lazy.value
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
