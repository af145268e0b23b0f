/*
 * Pairs a list of autocomplete entries with the view type that getValue reports through BaseModel.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

class SearchAutoCompleteModel(
    var searchAutoCompleteDTOList: List<SearchAutoCompleteDTO>,
    val viewType: Int
) : BaseModel {
    override fun getValue(): Int = viewType
}
