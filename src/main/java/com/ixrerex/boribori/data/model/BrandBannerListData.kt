/*
 * Wraps brand banner items as one row that reports its viewType through getValue.
 */
package com.ixrerex.boribori.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.util.ViewType

@StabilityInferred(parameters = 0)
data class BrandBannerListData(
    var list: List<BrandBannerItem> = emptyList(),
    private val viewType:Int = ViewType.BM_BF_030.ordinal
) : BaseModel {

    override fun getValue(): Int = viewType
}
