/*
 * Forwards every call to ownerProducer, so each call may yield a different owner.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment

import androidx.lifecycle.ViewModelStoreOwner

class LnbBrandFragmentSpecialInlinedViewModelsDefaultClosure7(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
