/*
 * Wraps one RecommendProductDTO with the viewType that getValue returns.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

class RecommendProductModel(
    var recommendProductDTO: RecommendProductDTO,
    val viewType: Int
) : BaseModel {
    override fun getValue(): Int = viewType
}
