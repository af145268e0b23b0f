/*
 * Wraps one BrandData and returns the constructor's viewType from getValue.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

open class BestBrandModel(
    var brand: BrandData,
    private val viewType: Int
) : BaseModel {

    override fun getValue(): Int = viewType

}
