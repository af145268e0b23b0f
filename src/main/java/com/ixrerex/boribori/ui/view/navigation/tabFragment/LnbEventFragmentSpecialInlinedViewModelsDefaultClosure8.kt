/*
 * Yields the ViewModelStore of the owner behind the Lazy, resolving that owner when value is first
 * read.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LnbEventFragmentSpecialInlinedViewModelsDefaultClosure8(val owner: Lazy<ViewModelStoreOwner>): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
