/*
 * Holds a list of BestProductDTO items together with the view type that getValue reports.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

class BestCategoryProductItemModel (
    var detailList: List<BestProductDTO>,
    private val viewType: Int

) : BaseModel {
    override fun getValue(): Int = viewType
}
