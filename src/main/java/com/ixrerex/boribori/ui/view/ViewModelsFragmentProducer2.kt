/*
 * Always hands back the fragment captured at construction.
 */
package com.ixrerex.boribori.ui.view

import androidx.fragment.app.Fragment

class ViewModelsFragmentProducer2(
        private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
