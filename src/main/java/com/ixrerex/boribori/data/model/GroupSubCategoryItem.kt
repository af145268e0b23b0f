/*
 * Parcelable holder of a sub-group's title, code and tmpltCornerMapNo, all nullable.
 */
package com.ixrerex.boribori.data.model

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
class GroupSubCategoryItem(
    var groupSubTitle: String?,
    var groupSubCode: String?,
    var tmpltCornerMapNo: String?
):Parcelable
