package com.ixrerex.boribori.data.model

import androidx.compose.runtime.internal.StabilityInferred

/**
 * ClassName      : TabItem
 * Description    : Tab Item
 */
@StabilityInferred(parameters = 0)
data class TabItem(
    var dispCtgrNo: String?,
    var title: String? = "",
    var dsCode : String?= "",
    var newBadge : Boolean?= false,
    var subTitle : String?= "",
    var pointType : String?= "",
    var pointText : String?= "",
    var menuLnk : String? = ""
)
