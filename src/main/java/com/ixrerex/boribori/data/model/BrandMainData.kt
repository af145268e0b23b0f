/*
 * Holds a list of brand entries as a single row item for BrandRvAdapter.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.ui.view.navigation.adapter.BrandRvAdapter

data class BrandMainData(var list: List<BrandInfoData> = listOf(),
                         val viewType: Int = BrandRvAdapter.BrandView.BRAND_MAIN.ordinal ): BaseModel {
    /**
     * Returns viewType, which defaults to the position of BRAND_MAIN in the adapter's view enum.
     */
    override fun getValue(): Int {
        return viewType
    }
}
