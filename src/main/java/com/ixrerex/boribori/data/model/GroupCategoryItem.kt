/*
 * Parcelable holder for a group title, code, subcategory list and tmpltCornerMapNo; every property
 * is nullable and mutable.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class GroupCategoryItem(
    var groupTitle: String?,
    var groupCode: String?,
    var groupSubCategoryList: ArrayList<GroupSubCategoryItem>?,
    var tmpltCornerMapNo: String?
) :Parcelable{

}
