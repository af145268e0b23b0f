package com.ixrerex.boribori.ui.view.dialog

/**
 * Forwards a scroll position request to the fragment.
 */
internal class FilterDialogFragmentSetAdapterClosure2(private val handler: FilterDialogFragment) :
    (Int) -> Unit {
    override fun invoke(p1: Int) {
        handler.filterScrollMove(p1)
    }
}
