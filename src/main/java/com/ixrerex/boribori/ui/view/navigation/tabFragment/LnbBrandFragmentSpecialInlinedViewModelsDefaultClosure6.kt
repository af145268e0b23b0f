/*
 * Hands back the Fragment it was built with, unchanged, on each call.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment

import androidx.fragment.app.Fragment

class LnbBrandFragmentSpecialInlinedViewModelsDefaultClosure6(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
