package com.ixrerex.boribori.data.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Parcelize covers only primary-constructor properties; this class has none, so these body fields
 * are not written to the parcel.
 */
@StabilityInferred(parameters = 0)
@Parcelize
@JsonClass(generateAdapter = true)
class BrandInfo : Parcelable {

    // Brand Meta
    @Json(name = "brandCd")
    var brandCd: String = ""
    @Json(name = "brandNo")
    var brandNo: String? = null
    @Json(name = "mainNmKr")
    var mainNmKr: String = ""
    @Json(name = "imgUrl")
    var imgUrl: String = ""
    @Json(name = "brandDesc")
    var brandDesc: String = ""
    @Json(name = "brandUrl")
    var brandUrl: String = ""
    @Json(name = "imgUrlApp")
    var imgUrlApp: String = ""
    /**
     * Defaults to 0 when the key is absent from the JSON.
     */
    @Json(name = "brandLikeCnt")
    var brandLikeCnt: Int = 0
    @Json(name = "logoDfltImgApp")
    var logoDfltImgApp: String = ""
}
