/*
 * Supplies a ViewModelProvider.Factory, preferring the lazily resolved owner's default factory and
 * falling back to the captured fragment's default factory.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class LnbCategoryFragmentSpecialInlinedViewModelsDefaultClosure10(private val fragment: Fragment, private val lazy: Lazy<*>) :
    () -> ViewModelProvider.Factory {
    /**
     * Reading lazy.value resolves it, and a value that is not a ViewModelStoreOwner makes the cast
     * throw.
     */
    override fun invoke(): ViewModelProvider.Factory =
        ((lazy.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory)
}
