/*
 * Produces the CreationExtras for a view model request from a nullable extras provider and a
 * lazily resolved ViewModelStoreOwner.
 */
package com.ixrerex.boribori.ui.view.dialog

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.functions.Function0

class ToastPopupBigDialogFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val provider: Function0<CreationExtras>?,
    private val lazy: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    // Uses the supplied extras if any, else the owner's defaults or empty extras
    override fun invoke(): CreationExtras {
        // The owner is consulted only when provider is null; with a provider present, this call
        // never resolves the Lazy.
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
