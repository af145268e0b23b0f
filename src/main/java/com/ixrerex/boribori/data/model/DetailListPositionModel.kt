package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

/**
 * One banner of a rolling corner (FM_023) with its index among the corner's banners; the value is the view type
 * of the page holder.
 */
class DetailListPositionModel(val detailList: DetailList, val position: Int, private val viewType: Int) : BaseModel {

    /**
     * Returns the view type given at construction, not the position. Swapping the two arguments
     * breaks holder lookup.
     */
    override fun getValue(): Int = viewType
}
