/*
 * Holds a single fragment and hands back that same instance whenever invoked as a no-argument
 * function.
 */
package com.ixrerex.boribori.ui.view.dialog

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class ToastPopupBigDialogFragmentSpecialInlinedViewModelsDefaultClosure6(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }

    /**
     * Gives the same fragment as invoke.
     */
    fun getFragment(): Fragment {
        return fragment
    }
}
