/*
 * Carries a recommendation corner's title, texts, link, product lists and list position; getValue
 * reports the view type passed at construction.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

class RecommendMLProductAllListModel(
    var title: String?,
    var cornerName: String?,
    var cornerDesc: String?,
    var moreUrl: String,
    var recommendProductList: List<RecommendHomeItem>?,
    var recommendProductAllList: List<RecommendHomeItem>?,
    var listPosition: Int,
    private val viewType: Int
) : BaseModel {
    override fun getValue(): Int = viewType
}
