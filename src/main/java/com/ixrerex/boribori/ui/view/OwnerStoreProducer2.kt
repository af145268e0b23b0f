/*
 * Reads the lazily held owner and hands back its ViewModelStore; the owner is resolved on first
 * invocation.
 */
package com.ixrerex.boribori.ui.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProducer2(
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
