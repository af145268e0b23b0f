package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class RecommendBrandPrdResponse() : Parcelable {
    @Json(name = "errorCode")
    var errorCode: String? = null

    @Json(name = "data")
    var data: RecommendBrandPrdData? = null
}
