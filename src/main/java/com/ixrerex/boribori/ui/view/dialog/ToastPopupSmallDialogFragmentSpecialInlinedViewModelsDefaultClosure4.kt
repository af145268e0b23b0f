/*
 * Builds the creation extras used when a ViewModel is created for the lazily resolved owner.
 */
package com.ixrerex.boribori.ui.view.dialog

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

public class ToastPopupSmallDialogFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    // Explicit extras first, then the owner's defaults, else empty extras.
    public override operator fun invoke(): CreationExtras {
        // A producer that is null or returns null falls through, and the owner is resolved only
        // when no explicit extras came back.
        extrasProducer?.invoke()?.let { return it }
        val factory = owner.value as? HasDefaultViewModelProviderFactory
        return factory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }

}
