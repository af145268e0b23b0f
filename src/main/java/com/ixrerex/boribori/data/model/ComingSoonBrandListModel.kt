/*
 * Carries a titled corner of brand product lists with a more-link URL, and reports its view type
 * through BaseModel's getValue.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

class ComingSoonBrandListModel(
    var title: String?,
    var cornerName: String?,
    var cornerDesc: String?,
    var moreUrl: String,
    var brandInfo: List<BrandProductList>?,
    val viewType: Int
) : BaseModel {
    override fun getValue(): Int = viewType
}
