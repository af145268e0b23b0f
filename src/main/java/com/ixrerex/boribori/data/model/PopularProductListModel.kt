/*
 * Holds one popular-products corner's texts, URLs and Hits list, and reports viewType through
 * BaseModel.getValue.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

class PopularProductListModel(
    var title: String?,
    var cornerName: String?,
    var cornerDesc: String?,
    var moreUrl: String,
    var bgImageUrl: String,
    var popularProductList: List<Hits>?,
    val viewType: Int
) : BaseModel {
    override fun getValue(): Int = viewType
}
