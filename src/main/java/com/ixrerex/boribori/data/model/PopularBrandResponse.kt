/*
 * Wraps a popular-brand response: a time string under MakeTime, the entry list under data, empty
 * by default, and an errorCode, all parcelable.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class PopularBrandResponse(
    @Json(name = "MakeTime")
    var makeTime : String? = null,

    @Json(name = "data")
    var popularBrandDTOList : List<PopularBrandDTO> = ArrayList(),

    @Json(name = "errorCode")
    var errorCode : String? = null
) : Parcelable
