/*
 * Mutable holder for one chosen filter, defaulting to empty strings, false, a null model and
 * filterType -1.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.ui.view.adapter.holder.filter.FilterModel

data class SelectFilterModel(
    var selectFilter: String = "",
    var filterType: Int? = -1,
    var isColor: Boolean = false,
    var title: String = "",
    var key: String = "",
    var value: String = "",
    var filterModel: FilterModel? = null,
    var gs113PrdGroupCd: String = ""
)
