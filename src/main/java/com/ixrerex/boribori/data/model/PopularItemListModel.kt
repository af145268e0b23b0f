/*
 * Wraps a list of Hits as a list item, and getValue returns its view type.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

class PopularItemListModel(
        var detailList: List<Hits>,
        private val viewType: Int
) : BaseModel {
    override fun getValue(): Int {
        return viewType
    }

}
