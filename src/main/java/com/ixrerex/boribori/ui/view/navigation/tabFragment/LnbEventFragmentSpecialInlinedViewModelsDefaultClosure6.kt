/*
 * Returns the captured fragment itself each time it is invoked.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment

import androidx.fragment.app.Fragment

class LnbEventFragmentSpecialInlinedViewModelsDefaultClosure6(val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
