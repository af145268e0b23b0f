/*
 * Wraps a SearchBrandModel with the view type that getValue returns.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

class SearchBrandListModel(
    var data: SearchBrandModel,
    private val viewType: Int
) : BaseModel {
    override fun getValue(): Int { return viewType }
}
