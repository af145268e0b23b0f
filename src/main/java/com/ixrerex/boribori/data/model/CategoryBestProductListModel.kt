/*
 * A titled corner of brand lists that reports its row type through BaseModel.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

class CategoryBestProductListModel(
    var title: String?,
    var cornerName: String?,
    var cornerDesc: String?,
    var moreUrl: String,
    var brand: List<CategoryBestProductList>?,
    val viewType: Int
) : BaseModel {
    /**
     * viewType is a val, so the value returned here stays fixed for the object's life.
     */
    override fun getValue(): Int = viewType
}
