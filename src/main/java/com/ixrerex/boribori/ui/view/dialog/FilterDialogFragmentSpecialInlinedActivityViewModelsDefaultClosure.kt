/*
 * Hands back the view model store of the activity hosting the fragment, so view models obtained
 * through it are shared at activity scope.
 */
package com.ixrerex.boribori.ui.view.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FilterDialogFragmentSpecialInlinedActivityViewModelsDefaultClosure(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // requireActivity throws if the fragment is not attached, so call this only after
        // attachment.
        return fragment.requireActivity().viewModelStore
    }
}
