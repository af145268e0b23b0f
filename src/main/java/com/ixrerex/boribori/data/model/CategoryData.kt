/*
 * Immutable entry holding a name, an Int image value, a type string and a title flag.
 */
package com.ixrerex.boribori.data.model

data class CategoryData(
    val categoryName: String,
    val imageDrawable: Int,
    val categoryType: String,
    val isTitle: Boolean
)
