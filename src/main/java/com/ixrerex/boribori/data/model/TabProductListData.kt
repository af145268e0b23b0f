package com.ixrerex.boribori.data.model

import androidx.compose.runtime.internal.StabilityInferred

/**
 * ClassName      : TabProductListData
 * Description    : Tab Product List Data
 */
@StabilityInferred(parameters = 0)
data class TabProductListData(
    var tabName: String = "",
    var productList: List<DetailList> = emptyList()
)
