package com.ixrerex.boribori.ui.view.dialog

import androidx.viewbinding.ViewBinding
import com.ixrerex.boribori.ui.view.base.BaseDialogFragment

/**
 * Base of the small popups shown at the bottom of the screen, bound to a view binding of type VB.
 */
abstract class BaseLWBSDialogFragment<VB : ViewBinding> : BaseDialogFragment() {

    /** Closes the popup, also after the state was saved. */
    open fun dismissPopup() {
        dismissAllowingStateLoss()
    }
}
