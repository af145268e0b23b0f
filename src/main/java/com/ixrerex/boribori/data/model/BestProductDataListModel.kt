/*
 * Pairs a mutable list of Hits with the view type that getValue returns.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

class BestProductDataListModel (var detailList: List<Hits>,
                                private val viewType: Int) : BaseModel {
    override fun getValue(): Int = viewType
}
