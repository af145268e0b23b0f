/*
 * Returns the host activity's ViewModelStore for the fragment; requireActivity throws when the
 * fragment is not attached.
 */
package com.ixrerex.boribori.ui.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class InAppFragmentSpecialInlinedActivityViewModelsDefaultClosure(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
