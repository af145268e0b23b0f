/*
 * Selectable sub-group entry listed under a HotDealCategoryModel.
 */
package com.ixrerex.boribori.data.model

data class HotDealSubCategoryModel (
    var groupSubTitle:String = "",
    var groupSubCode : String = "",
    var isSelected : Boolean = false
        )
