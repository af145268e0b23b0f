/*
 * Casts an untyped provider's result to ViewModelStoreOwner; a null or non-owner result throws at
 * the cast.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment

import androidx.lifecycle.ViewModelStoreOwner

class LnbEventFragmentSpecialInlinedViewModelsDefaultClosure2(val provider: () -> Any?): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return provider() as ViewModelStoreOwner
    }
}
