/*
 * Hands back the same fragment passed in at construction each time it is invoked.
 */
package com.ixrerex.boribori.ui.view.dialog

import androidx.fragment.app.Fragment

public class ToastPopupSmallDialogFragmentSpecialInlinedViewModelsDefaultClosure6(
    private val fragment: Fragment
) : () -> Fragment {
    public override operator fun invoke(): Fragment = fragment

}
