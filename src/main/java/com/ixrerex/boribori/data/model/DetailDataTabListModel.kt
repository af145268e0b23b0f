/*
 * Pairs a list of DetailList items with a tab name and returns the given view type from getValue.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

class DetailDataTabListModel(
    var detailList: List<DetailList>,
    var tabName: String,
    private val viewType: Int
) : BaseModel {
    override fun getValue(): Int {
        return viewType
    }
}
