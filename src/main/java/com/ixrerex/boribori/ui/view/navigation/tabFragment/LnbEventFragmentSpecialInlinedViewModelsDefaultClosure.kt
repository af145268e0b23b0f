/*
 * Returns the captured fragment unchanged, as a lazily invoked source for it.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment

import androidx.fragment.app.Fragment

class LnbEventFragmentSpecialInlinedViewModelsDefaultClosure(val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
