package com.ixrerex.boribori.ui.view.dialog

import androidx.viewbinding.ViewBinding
import com.ixrerex.boribori.ui.view.base.BaseDialogFragment

/**
 * Base of the large (full-width) popups, bound to a view binding of type VB.
 */
abstract class AppBaseBigDialogFragment<VB : ViewBinding> : BaseDialogFragment() {

    /** Closes the popup, also after the state was saved. */
    open fun dismissPopup() {
        dismissAllowingStateLoss()
    }
}
