/*
 * Same logic as the other extras producer: a non-null producer result wins, otherwise the lazily
 * held owner's defaults are used.
 */
package com.ixrerex.boribori.ui.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer2(
        private val extrasProducer: (() -> CreationExtras?)?,
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
            extrasProducer?.invoke() ?:
            ownerDelegate.value.let {
                // Owners that are not HasDefaultViewModelProviderFactory give
                // CreationExtras.Empty; the lazy is read only on this path.
                if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras
                else CreationExtras.Empty
            }
}
