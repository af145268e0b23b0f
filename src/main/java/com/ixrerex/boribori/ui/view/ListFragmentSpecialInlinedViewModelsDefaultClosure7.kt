/*
 * Wraps a producer function and calls it again on each invoke, so the ViewModelStoreOwner is never
 * cached here.
 */
package com.ixrerex.boribori.ui.view

import androidx.lifecycle.ViewModelStoreOwner

internal class ListFragmentSpecialInlinedViewModelsDefaultClosure7(val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
