/*
 * Groups a brand's name, link, image and products; every property is nullable but has no default,
 * so all four must be passed.
 */
package com.ixrerex.boribori.data.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class BrandData(
    var brandName: String?,
    var brandLink: String?,
    var brandImage: String?,
    var products: List<BestProductDTO>?
)
