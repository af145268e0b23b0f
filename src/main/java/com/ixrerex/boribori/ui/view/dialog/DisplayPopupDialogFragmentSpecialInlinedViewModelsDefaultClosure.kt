/*
 * Hands back the wrapped fragment from invoke as Any?, so it can serve as a producer for the
 * store-owner closures.
 */
package com.ixrerex.boribori.ui.view.dialog

import androidx.fragment.app.Fragment

class DisplayPopupDialogFragmentSpecialInlinedViewModelsDefaultClosure(
    private val fragment: Fragment,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return getFragment()
    }

    public fun getFragment(): Fragment {
        return fragment
    }
}
