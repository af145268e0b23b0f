/*
 * Holds the same corner fields as the other best-selling models, returns the constructor's
 * viewType from getValue, and also implements StickyHeader.
 */
package com.ixrerex.boribori.data.model

import com.brandongogetap.stickyheaders.exposed.StickyHeader
import com.ixrerex.boribori.data.model.base.BaseModel

class BestSellingTabModel(
    var title: String?,
    var cornerName: String?,
    var cornerDesc: String?,
    var moreUrl: String,
    var brand: List<BestSellingBrandInfoList>?,
    private val viewType: Int
) : BaseModel, StickyHeader {
    override fun getValue(): Int = viewType
}
