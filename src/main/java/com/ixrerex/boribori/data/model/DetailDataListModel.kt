/*
 * Wraps a list of DetailList items and returns the given view type from getValue.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

class DetailDataListModel(
    var detailList: List<DetailList>,
    private val viewType: Int
) : BaseModel {
    override fun getValue(): Int {
        return viewType
    }
}
