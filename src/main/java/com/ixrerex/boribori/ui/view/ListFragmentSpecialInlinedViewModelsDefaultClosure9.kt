/*
 * Supplies the CreationExtras used when building a ViewModel, preferring a caller-provided
 * producer over the owner's defaults.
 */
package com.ixrerex.boribori.ui.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ListFragmentSpecialInlinedViewModelsDefaultClosure9(
    val extrasProducer: (() -> CreationExtras)?,
    val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * Falls back in order: producer result, then the owner's default extras if it is a
     * HasDefaultViewModelProviderFactory, then CreationExtras.Empty; a given producer means the
     * Lazy owner is never read.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
