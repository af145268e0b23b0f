/*
 * Selects which ViewModel factory applies, based on a store owner held behind a lazy reference.
 */
package com.ixrerex.boribori.ui.view.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

public class ToastPopupSmallDialogFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    // The owner's default factory, falling back to the fragment's.
    public override operator fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved at this point; an owner lacking a default factory makes the safe
        // cast null, and the fragment's own factory takes over.
        val factory = owner.value as? HasDefaultViewModelProviderFactory
        return factory?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }

}
