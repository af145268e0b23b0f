/*
 * Holds one menu entry read from JSON by Moshi and passed between Android components as a
 * Parcelable. Each JSON key matches its property name, and iconYn, pointType, pointText and
 * menuLnk are the only nullable properties.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class GnbList (
    @Json(name = "dispCtgrNo")
    val dispCtgrNo : String,

    @Json(name = "dsCode")
    val dsCode : String,

    @Json(name = "iconYn")
    val iconYn : String?,

    @Json(name = "mcTmpltNo")
    val mcTmpltNo : String,

    @Json(name = "menuNm")
    val menuNm : String,

    @Json(name = "subTitle")
    val subTitle : String,

    @Json(name = "pointType")
    val pointType : String?,

    @Json(name = "pointText")
    val pointText : String?,

    @Json(name = "menuLnk")
    val menuLnk : String?
): Parcelable {
}
