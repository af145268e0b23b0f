/*
 * Groups NewBrand items for one list view; getValue reports the supplied viewType.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

class NewBrandListModel (
    var list: List<NewBrand>,
    var isFirst: Boolean,
    val viewType: Int
) : BaseModel {
    override fun getValue(): Int = viewType
}
