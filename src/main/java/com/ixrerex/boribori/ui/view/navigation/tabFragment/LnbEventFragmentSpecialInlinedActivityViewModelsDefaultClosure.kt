/*
 * Returns the host activity's ViewModelStore, so view models kept in it are shared activity-wide;
 * requireActivity throws when the fragment is unattached.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class LnbEventFragmentSpecialInlinedActivityViewModelsDefaultClosure(val fragment: Fragment): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
