/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package com.ixrerex.boribori.ui.view

import androidx.fragment.app.Fragment

class InAppFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
