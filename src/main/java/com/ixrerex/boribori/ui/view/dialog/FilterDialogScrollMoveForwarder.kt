/*
 * Wraps filterScrollMove as an (Int) -> Unit callback that forwards the position unchanged.
 */
package com.ixrerex.boribori.ui.view.dialog

internal class FilterDialogScrollMoveForwarder(private val handler: FilterDialogFragment) :
    (Int) -> Unit {
    override fun invoke(position: Int) {
        handler.filterScrollMove(position)
    }
}
