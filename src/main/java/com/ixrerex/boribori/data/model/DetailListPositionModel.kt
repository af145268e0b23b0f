package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

/**
 * One banner of a corner's pager: the banner, its position in the corner, and the view type.
 */
class DetailListPositionModel(
    val detailList: DetailList,
    val position: Int,
    private val viewType: Int
) : BaseModel {
    override fun getValue(): Int = viewType
}
