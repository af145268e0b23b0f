/*
 * Calls ownerProducer on each invoke and casts the result; a result that is not an owner throws
 * ClassCastException.
 */
package com.ixrerex.boribori.ui.view

import androidx.lifecycle.ViewModelStoreOwner

/**
 * ownerProducer가 반환한 ViewModelStoreOwner를 반환함.
 */
class InAppFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
