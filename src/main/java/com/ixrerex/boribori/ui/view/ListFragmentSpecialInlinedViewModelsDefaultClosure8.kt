/*
 * Returns the ViewModelStore of a lazily resolved owner; reading the Lazy's value triggers its
 * initializer on first use.
 */
package com.ixrerex.boribori.ui.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ListFragmentSpecialInlinedViewModelsDefaultClosure8(val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
