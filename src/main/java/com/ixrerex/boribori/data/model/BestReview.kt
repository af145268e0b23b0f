/*
 * Holds one review record as mutable fields, each mapped to the JSON key of the same name. Every
 * field has a default, so a key missing from the payload keeps that default. prdReviewStar is a
 * string defaulting to "0.0", while reviewStar is a nullable Int defaulting to 0.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Moshi generates the JSON adapter at build time. Parcelize writes each constructor property into
 * the Parcel directly, which works because every field is a Long, Int or String.
 */
@JsonClass(generateAdapter = true)
@Parcelize
class BestReview(

    @Json(name = "prdNo")
    var prdNo: Long = 0,

    @Json(name = "siteCd")
    var siteCd: String? = "",

    @Json(name = "prdCd")
    var prdCd: String? = "",

    @Json(name = "prdNm")
    var prdNm: String? = "",

    @Json(name = "prdImg")
    var prdImg: String? = "",

    @Json(name = "appPrdDtlUrl")
    var appPrdDtlUrl: String? = "",

    @Json(name = "appPrdImgUrl")
    var appPrdImgUrl: String? = "",

    @Json(name = "prdReviewQty")
    var prdReviewQty: String? = "",

    @Json(name = "prdReviewStar")
    var prdReviewStar: String? = "0.0",

    @Json(name = "reviewCreateDt")
    var reviewCreateDt: String? = "",

    @Json(name = "reviewText")
    var reviewText: String? = "",

    @Json(name = "reviewStar")
    var reviewStar: Int? = 0,

    @Json(name = "reviewVideo")
    var reviewVideo: String? = "",

    @Json(name = "reviewVideoLarge")
    var reviewVideoLarge: String? = "",

    @Json(name = "reviewImage")
    var reviewImage: String? = "",

    @Json(name = "reviewImageLarge")
    var reviewImageLarge: String? = "",

    @Json(name = "userNm")
    var userNm: String? = "",

    @Json(name = "optNm1")
    var optNm1: String? = "",

    @Json(name = "optVal1")
    var optVal1: String? = "",

    @Json(name = "optNm2")
    var optNm2: String? = "",

    @Json(name = "optVal2")
    var optVal2: String? = ""

) : Parcelable
