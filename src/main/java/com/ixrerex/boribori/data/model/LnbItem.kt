/*
 * A parcelable data class whose every field has a default, so an empty LnbItem() is valid, and it
 * can nest a list of CategoryItem.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LnbItem(
    var groupTitle: String? = null,
    var groupCode:String? = null,
    var categoryItem: ArrayList<CategoryItem>? = null,
    var title: String? = null,
    var imageUrl: String? = null,
    var linkUrl: String? = null,
    var isIconType: Boolean = false,
    var dispCornerCd: String? = null,
    var cornerDesc: String? = null,
) : Parcelable
