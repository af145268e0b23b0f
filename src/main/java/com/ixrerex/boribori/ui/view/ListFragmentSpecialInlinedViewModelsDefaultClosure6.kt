/*
 * Holds one Fragment and returns that same instance on every invocation.
 */
package com.ixrerex.boribori.ui.view

import androidx.fragment.app.Fragment

internal class ListFragmentSpecialInlinedViewModelsDefaultClosure6(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
