/*
 * Wraps brand banner items as one row whose getValue returns the stored viewType.
 */
package com.ixrerex.boribori.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.ui.view.navigation.adapter.BrandRvAdapter

@StabilityInferred(parameters = 0)
data class BrandBannerData(
    var list: List<BrandBannerItem> = emptyList(),
    private val viewType:Int = BrandRvAdapter.BrandView.BRAND_BANNER.ordinal
) : BaseModel {

    override fun getValue(): Int = viewType
}
