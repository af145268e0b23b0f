/*
 * Holds a titled, described corner with a required more-link and optional brands; getValue returns
 * the viewType fixed at construction.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

class BestSellingFilterModel(
    var title: String?,
    var cornerName: String?,
    var cornerDesc: String?,
    var moreUrl: String,
    var brand: List<BestSellingBrandInfoList>?,
    private val viewType: Int
) : BaseModel {
    override fun getValue(): Int = viewType
}
