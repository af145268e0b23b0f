/*
 * Holds a brand corner's title, descriptions, more link and brand list; getValue returns the
 * constructor's viewType.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

open class BestBrandListModel(
    var title: String?,
    var cornerName: String?,
    var cornerDesc: String?,
    var moreUrl: String,
    var brand: List<BestBrand>?,
    private val viewType: Int
) : BaseModel {
    override fun getValue(): Int = viewType

}
