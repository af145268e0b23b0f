/*
 * Produces the creation extras for building a view model: the optional producer's result comes
 * first, and the host activity's default extras are the fallback.
 */
package com.ixrerex.boribori.ui.view.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FilterDialogFragmentSpecialInlinedActivityViewModelsDefaultClosure2(
    private val producerInstance: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Both a missing producer and a producer that returns null fall through to the activity
        // defaults.
        return producerInstance?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
