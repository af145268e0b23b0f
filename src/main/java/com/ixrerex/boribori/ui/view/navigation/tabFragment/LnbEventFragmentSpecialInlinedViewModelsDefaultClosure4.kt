/*
 * Chooses CreationExtras in three steps: the given provider's result, then the owner's default
 * extras, then CreationExtras.Empty.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class LnbEventFragmentSpecialInlinedViewModelsDefaultClosure4(val provider: (() -> CreationExtras)?, val owner: Lazy<ViewModelStoreOwner>): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // For example, a null provider and an owner that is only a ViewModelStoreOwner yield
        // CreationExtras.Empty.
        return (provider?.invoke()
            ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty)
    }
}
