/*
 * Invokes the wrapped function and casts its result to ViewModelStoreOwner, throwing if the cast
 * fails.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment

import androidx.lifecycle.ViewModelStoreOwner

class LnbCategoryFragmentSpecialInlinedViewModelsDefaultClosure2(private val function: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner =
        function() as ViewModelStoreOwner
}
