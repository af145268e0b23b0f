/*
 * Bundles title, cornerName, cornerDesc, moreUrl and a product list with a viewType, which
 * getValue returns.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

class RecommendProductListModel(
    var title: String?,
    var cornerName: String?,
    var cornerDesc: String?,
    var moreUrl: String,
    var recommendProductList: List<RecommendProductDTO>?,
    val viewType: Int
) : BaseModel {
    override fun getValue(): Int = viewType
}
