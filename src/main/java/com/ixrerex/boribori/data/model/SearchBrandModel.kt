/*
 * Pairs an optional category group list with a count defaulting to zero.
 */
package com.ixrerex.boribori.data.model

data class SearchBrandModel(
    var categoryGroup: List<CategoryGroupResponse.CategoryGroup>? = null,
    var totalCount: Int = 0
)
