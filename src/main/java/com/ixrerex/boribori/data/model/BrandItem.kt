/*
 * Parcelable brand record holding a list of Source items; @Parcelize generates its parcel writing
 * and reading from the constructor properties.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BrandItem(
    var brandCd: String = "",
    var brandNo: String = "",
    var brandLikeCnt: Int = 0,
    var mainNmKr: String = "",
    var brandUrl: String = "",
    var logoDfltImgApp: String = "",
    var brandPrdList: ArrayList<Source> = arrayListOf()
) : Parcelable
