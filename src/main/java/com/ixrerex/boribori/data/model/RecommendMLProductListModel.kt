/*
 * Bundles a title, corner texts, a more-link URL and a product list, and reports the constructor's
 * viewType through BaseModel's getValue.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

class RecommendMLProductListModel(
    var title: String?,
    var cornerName: String?,
    var cornerDesc: String?,
    var moreUrl: String,
    var recommendProductList: List<RecommendHomeItem>?,
    private val viewType: Int
) : BaseModel {
    override fun getValue(): Int {
        return viewType
    }
}
