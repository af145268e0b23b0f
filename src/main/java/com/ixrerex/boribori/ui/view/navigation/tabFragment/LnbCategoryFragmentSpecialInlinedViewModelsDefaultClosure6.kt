/*
 * Each invoke returns the same Fragment that was given to the constructor.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment

import androidx.fragment.app.Fragment

class LnbCategoryFragmentSpecialInlinedViewModelsDefaultClosure6(private val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment = fragment
}
