/*
 * Bundles a product corner's texts, links, image and products with a view type that getValue
 * returns.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

class BestCategoryProductListModel (
    var title :String ?,
    var cornerName: String ?,
    var cornerDesc: String?,
    var moreUrl: String,
    var imageUrlApp: String?,
    var imgAlt : String?,
    var connUrl : String?,
    var textCont : String?,
    var textCont2 : String?,
    var textCont4 : String?,
    var products: List<BestProductDTO>?,
    private val viewType: Int

) : BaseModel {
    override fun getValue(): Int = viewType
}
