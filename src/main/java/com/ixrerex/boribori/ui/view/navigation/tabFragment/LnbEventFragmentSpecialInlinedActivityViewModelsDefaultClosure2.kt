/*
 * Supplies CreationExtras for creating view models. It uses the given provider's result when a
 * provider exists, and otherwise the host activity's default extras.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class LnbEventFragmentSpecialInlinedActivityViewModelsDefaultClosure2(val extrasProvider: (() -> CreationExtras)?, val fragment: Fragment): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The fallback runs only when the provider itself is null.
        return extrasProvider?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
