/*
 * Casts the provider's untyped result to ViewModelStoreOwner; a null or non-owner value throws.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment

import androidx.lifecycle.ViewModelStoreOwner

class LnbEventFragmentSpecialInlinedViewModelsDefaultClosure7(val provider: () -> Any?): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return provider() as ViewModelStoreOwner
    }
}
