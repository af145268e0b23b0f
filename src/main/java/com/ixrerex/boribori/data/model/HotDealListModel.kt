/*
 * Row wrapping one BestProductDTO, with view type defaulting to HOT_DEAL_ITEM's ordinal.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.util.ViewType

class HotDealListModel(
    var bestProductDTO: BestProductDTO,
    private var viewType: Int = ViewType.HOT_DEAL_ITEM.ordinal
):BaseModel{
    override fun getValue(): Int = viewType

    /**
     * Overrides the view type that getValue reports.
     */
    fun setValue(value: Int) {
            viewType = value
        }
}
