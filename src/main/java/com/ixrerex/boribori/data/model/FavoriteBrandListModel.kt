/*
 * Pairs a favorite-brand list with the view type that getValue reports.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

class FavoriteBrandListModel(var list: List<FavoriteBrand>, private val viewType: Int) : BaseModel {
    override fun getValue(): Int = viewType
}
