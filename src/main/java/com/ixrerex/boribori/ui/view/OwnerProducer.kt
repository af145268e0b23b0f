/*
 * Forwards each call to the wrapped owner producer, returning whatever ViewModelStoreOwner it
 * yields.
 */
package com.ixrerex.boribori.ui.view

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(
        private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
