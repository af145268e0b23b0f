/*
 * Holds a mutable Hits list and an optional tagName, with the view type that getValue returns.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

class BestProductDataTagListModel (var detailList: List<Hits>,
                                   var tagName: String?,
                                   private val viewType: Int) : BaseModel {
    override fun getValue(): Int = viewType
}
