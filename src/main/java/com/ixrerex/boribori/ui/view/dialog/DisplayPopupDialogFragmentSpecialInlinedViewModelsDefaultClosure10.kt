/*
 * Picks a view model factory: the lazy owner's default factory if that owner implements
 * HasDefaultViewModelProviderFactory, otherwise the fragment's own default factory; reading
 * owner.value forces the Lazy.
 */
package com.ixrerex.boribori.ui.view.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DisplayPopupDialogFragmentSpecialInlinedViewModelsDefaultClosure10(
    private val fragment: Fragment,
    private val owner: Lazy<Any?>,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = owner.value as ViewModelStoreOwner?
        val vmProviderFactory: ViewModelProvider.Factory? =
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory

        // A null owner, or an owner without a default factory, leaves vmProviderFactory null and
        // reaches this fallback.
        return vmProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
