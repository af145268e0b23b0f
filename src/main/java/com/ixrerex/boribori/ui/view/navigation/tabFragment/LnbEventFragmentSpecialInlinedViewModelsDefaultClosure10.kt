/*
 * Chooses a ViewModelProvider.Factory. It uses the resolved owner's default factory when the owner
 * offers one, and otherwise the fragment's own default factory.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class LnbEventFragmentSpecialInlinedViewModelsDefaultClosure10(val fragment: Fragment, val owner: Lazy<ViewModelStoreOwner>): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading owner.value resolves the Lazy. An owner that is not a
        // HasDefaultViewModelProviderFactory falls back to the fragment.
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
