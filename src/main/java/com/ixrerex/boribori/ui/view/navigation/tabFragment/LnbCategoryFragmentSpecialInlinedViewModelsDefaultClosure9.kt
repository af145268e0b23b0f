/*
 * Produces CreationExtras from the optional function when it yields a non-null value, and
 * otherwise falls back to defaults.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class LnbCategoryFragmentSpecialInlinedViewModelsDefaultClosure9(
    private val function: (() -> Any?)?,
    private val lazy: Lazy<*>
) :
    () -> CreationExtras {
    /**
     * Fallback order is the owner's defaultViewModelCreationExtras when it has a default factory,
     * then CreationExtras.Empty, and a non-null result of another type throws.
     */
    override fun invoke(): CreationExtras =
        function?.invoke() as CreationExtras?
            ?: ((lazy.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty)
}
