/*
 * Pairs a category name with its code; either may be null, and only the name is reassignable.
 */
package com.ixrerex.boribori.data.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class BrandCategoryItem(
    var categoryName: String? = null,
    val categoryCd: String? = null,
)
