/*
 * Selectable hot deal group with its code and sub-category list.
 */
package com.ixrerex.boribori.data.model

data class HotDealCategoryModel(
    var groupTitle:String = "",
    var groupCode :String = "",
    var isSelected : Boolean = false,
    var groupSubCategoryList: List<HotDealSubCategoryModel> = listOf()
)
