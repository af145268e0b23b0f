/*
 * Holds one popular-keyword product corner: its title, description, more link and keyword product
 * entries, with getValue reporting the view type.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

class PopularKeywordProductListModel(
        var title: String?,
        var cornerName: String?,
        var cornerDesc: String?,
        var moreUrl: String,
        var popularKeywordProductList: List<PopularKeywordProductList>?,
        private val viewType: Int
) : BaseModel {
    override fun getValue(): Int {
        return viewType
    }

}
