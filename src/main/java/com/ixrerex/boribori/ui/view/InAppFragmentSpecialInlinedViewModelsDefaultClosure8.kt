/*
 * Gives the lazily resolved owner's ViewModelStore; the first call runs the Lazy's initializer,
 * and later calls reuse its value.
 */
package com.ixrerex.boribori.ui.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class InAppFragmentSpecialInlinedViewModelsDefaultClosure8(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
