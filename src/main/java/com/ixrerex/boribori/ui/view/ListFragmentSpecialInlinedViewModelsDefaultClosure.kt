/*
 * Returns the wrapped fragment unchanged, for callers that expect a producer of a Fragment.
 */
package com.ixrerex.boribori.ui.view

import androidx.fragment.app.Fragment

class ListFragmentSpecialInlinedViewModelsDefaultClosure(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
