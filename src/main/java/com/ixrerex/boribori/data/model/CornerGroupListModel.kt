/*
 * Pairs a corner group with an integer view type returned by BaseModel.getValue.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

class CornerGroupListModel(
    var cornerGroupList: CornerGroupList,
    private val viewType: Int
) :
    BaseModel {
    override fun getValue(): Int {
        return viewType
    }
}
