package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class TemplateByCornerCdDTO : Parcelable {
    @Json(name = "dispTmpltNo")
    var dispTmpltNo: Int = 0

    @Json(name = "gubunCd")
    var gubunCd: String = ""

    @Json(name = "typeCd")
    var typeCd: String = ""

    @Json(name = "dispTmpltCd")
    var dispTmpltCd: String = ""

    @Json(name = "dispTmpltNm")
    var dispTmpltNm: String = ""

    @Json(name = "dispTmpltUrl")
    var dispTmpltUrl: String = ""

    @SerializedName("cornerList")
    var cornerList: List<CornerList> = mutableListOf()
}
