/*
 * Carries a corner's title texts, more link, brand info list and a LifecycleOwner, and returns the
 * constructor's viewType from getValue.
 */
package com.ixrerex.boribori.data.model

import androidx.lifecycle.LifecycleOwner
import com.ixrerex.boribori.data.model.base.BaseModel

class BestBrandProductListModel(
    var title: String?,
    var cornerName: String?,
    var cornerDesc: String?,
    var moreUrl: String,
    var brandInfo: List<BrandInfoList>?,
    var lifecycleOwner: LifecycleOwner,
    private val viewType: Int
) : BaseModel {
    override fun getValue(): Int = viewType
}
