/*
 * Returns the lazily resolved owner's ViewModelStore; reading owner.value resolves the owner on
 * first use.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LnbEventFragmentSpecialInlinedViewModelsDefaultClosure3(val owner: Lazy<ViewModelStoreOwner>): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
