/*
 * Returns the ViewModelStore of the owner held by the Lazy, which is resolved on first access, and
 * a non-owner value throws.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LnbCategoryFragmentSpecialInlinedViewModelsDefaultClosure3(private val lazy: Lazy<*>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        ((lazy.value) as ViewModelStoreOwner).viewModelStore
}
