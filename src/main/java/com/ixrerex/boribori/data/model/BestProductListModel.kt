/*
 * Wraps a product list with a state, a hot-deal marker and a view type, which getValue returns
 * through BaseModel.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

class BestProductListModel(
    var bestProductDTOList: List<BestProductDTO>,
    val state: Int,
    private val viewType: Int,
    val isHotDeal: String?
) : BaseModel {
    override fun getValue(): Int = viewType
}
