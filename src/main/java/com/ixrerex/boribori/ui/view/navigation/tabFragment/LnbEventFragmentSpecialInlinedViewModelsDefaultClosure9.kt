/*
 * Supplies CreationExtras with fallbacks: the provider's result, the owner's default extras, or
 * CreationExtras.Empty.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class LnbEventFragmentSpecialInlinedViewModelsDefaultClosure9(val provider: (() -> CreationExtras)?, val owner: Lazy<ViewModelStoreOwner>): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // For example, when the provider is null but the owner has a default factory, that owner's
        // defaultViewModelCreationExtras is returned.
        return (provider?.invoke()
            ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty)
    }
}
