package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

/**
 * One product of a tagged corner's pager with the name of the tab (tag) it belongs to.
 */
class DetailTagListModel(
    val detailDataList: DetailList,
    val tagName: String,
    private val viewType: Int
) : BaseModel {
    override fun getValue(): Int = viewType
}
