package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

/**
 * One product card of a tag corner (GS_072) with the name of the tag it was listed under; the value is the view type
 * of the card holder.
 */
class DetailTagListModel(val detailDataList: DetailList, val tagName: String?, private val viewType: Int) : BaseModel {

    /**
     * Returns the view type given at construction. tagName may be null and has no effect on it.
     */
    override fun getValue(): Int = viewType
}
