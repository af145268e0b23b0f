/*
 * Row model for the no-item state, with view type HOT_DEAL_NO_ITEM's ordinal by default.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.util.ViewType

data class HotDealEmptyModel(
    private val viewType: Int = ViewType.HOT_DEAL_NO_ITEM.ordinal
):BaseModel{
    override fun getValue(): Int = viewType
}
