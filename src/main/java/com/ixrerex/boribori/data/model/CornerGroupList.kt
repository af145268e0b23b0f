/*
 * One named corner group and its content entries, read from JSON by a generated Moshi adapter and
 * parcelable on Android.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class CornerGroupList(
    @Json(name = "cornerContentList")
    var cornerContentList: List<CornerContentList> = ArrayList(),

    @Json(name = "cornerGrpNm")
    var cornerGrpNm: String = ""
) : Parcelable
