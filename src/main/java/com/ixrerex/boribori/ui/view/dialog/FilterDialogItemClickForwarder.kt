/*
 * Adapts the dialog fragment's onFilterItemClick into a plain (FilterModel) -> Unit callback that
 * passes each clicked item straight through.
 */
package com.ixrerex.boribori.ui.view.dialog

import com.ixrerex.boribori.ui.view.adapter.holder.filter.FilterModel

internal class FilterDialogItemClickForwarder(private val handler: FilterDialogFragment) :
    (FilterModel) -> Unit {
    override fun invoke(item: FilterModel) {
        handler.onFilterItemClick(item)
    }

}
