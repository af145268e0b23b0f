/*
 * Supplies the host activity's ViewModelStore, which scopes view models to the activity.
 * requireActivity throws if the fragment is unattached.
 */
package com.ixrerex.boribori.ui.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ListFragmentSpecialInlinedActivityViewModelsDefaultClosure(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
