/*
 * Holds a selected category's name, code, up to two parent codes and names, and its depth.
 */
package com.ixrerex.boribori.data.model

data class SelectCategoryModel(
    var categoryName: String? = "",
    var categoryCd: String? = null,
    var parentCategoryCd1: String? = null,
    var parentCategoryCd2: String? = null,
    var parentCategoryName1: String? = null,
    var parentCategoryName2: String? = null,
    var depth: Int = 1
)
