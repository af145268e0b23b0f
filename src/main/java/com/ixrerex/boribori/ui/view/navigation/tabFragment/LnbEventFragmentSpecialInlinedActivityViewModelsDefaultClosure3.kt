/*
 * Returns the host activity's default ViewModelProvider.Factory, matching the activity-level
 * store; requireActivity throws if the fragment is detached.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class LnbEventFragmentSpecialInlinedActivityViewModelsDefaultClosure3(val fragment: Fragment): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
