/*
 * Holds a corner's detail list and two display date strings. Moshi reads it from JSON, and it can
 * be passed between Android components as a Parcelable.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class CornerContentList(
    @Json(name = "detailList")
    var detailList: MutableList<DetailList> = mutableListOf(),
    @Json(name = "dispEndDt")
    var dispEndDt: String? = "",
    @Json(name = "dispDdayDt")
    var dispDdayDt: String? = ""
) : Parcelable
