/*
 * Holds one best-product section as plain data (titles, description, more link and product list)
 * and hands its view type back through BaseModel.getValue.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

class BestProductListDataModel (
    var cornerTitle: String?,
    var cornerName: String?,
    var cornerDesc: String?,
    var moreUrl: String,
    var productList: List<BestProductDTO>?,
    private val viewType: Int
) : BaseModel {
    override fun getValue(): Int = viewType
}
