/*
 * Wraps one fragment as a no-argument function that returns that same fragment on every call.
 */
package com.ixrerex.boribori.ui.view.dialog

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class ToastPopupBigDialogFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }

    /**
     * Returns exactly what invoke returns.
     */
    fun getFragment(): Fragment {
        return fragment
    }
}
