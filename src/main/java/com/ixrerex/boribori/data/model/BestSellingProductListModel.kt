/*
 * Carries corner title, name, description, a required more-link and optional brand list; getValue
 * reports the private viewType given at construction.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

class BestSellingProductListModel(
    var title: String?,
    var cornerName: String?,
    var cornerDesc: String?,
    var moreUrl: String,
    var brand: List<BestSellingBrandInfoList>?,
    private val viewType: Int
) : BaseModel {
    override fun getValue(): Int = viewType
}
