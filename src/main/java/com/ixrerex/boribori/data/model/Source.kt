/*
 * Holds one record read from JSON and moves it between Android components as a Parcelable. Moshi
 * fills it through a generated adapter keyed by the @Json names. The custom Parceler companion
 * reuses that same adapter, so it writes the item to a Parcel as one JSON string and parses it
 * back. Fields left out of the JSON keep the defaults declared here.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class Source : Parcelable {
    
    @Json(name = "prdNo")
    var prdNo = 0

    @Json(name = "brandCtgrCd")
    var brandCtgrCd: String? = null

    @Json(name = "brandCtgrNm")
    var brandCtgrNm: String? = null

    @Json(name = "brandEnNm")
    var brandEnNm: String? = null

    @Json(name = "brandAgeStd")
    var brandAgeStd: String? = null

    @Json(name = "brandAgeStdNm")
    var brandAgeStdNm: String? = null

    @Json(name = "brandGenderNm")
    var brandGenderNm: String? = null

    @Json(name = "reviewStar")
    var reviewStar: String? = null

    @Json(name = "reviewQty")
    var reviewQty: String? = null

    var isMore = false

    @Json(name = "brandEnNmInit")
    var brandEnNmInit: String? = null

    @Json(name = "brandNmInit")
    var brandNmInit: String? = null

    @Json(name = "brandImgApp")
    var brandImgApp: String? = null

    @Json(name = "brandLogoApp")
    var brandLogoApp: String? = null

    var isLike = false

    @Json(name = "dlvFreeYnApp")
    var dlvFreeYnApp: String? = null

    @Json(name = "dcPrcApp")
    var dcPrcApp: Long = 0

    @Json(name = "totRateApp")
    var totRateApp: String? = null

    @Json(name = "brandNm")
    var brandNm: String? = null

    @Json(name = "icnNm")
    var icnNm: String? = null

    @Json(name = "brandCd")
    var brandCd: String? = null

    @Json(name = "coDlvYn")
    var coDlvYn: String? = null

    @Json(name = "dlvAmt")
    var dlvAmt: String? = null

    @Json(name = "prdCnt")
    var prdCnt = 0

    @Json(name = "prdNm")
    var prdNm: String? = null

    @Json(name = "selPrc")
    var selPrc: Long = 0

    @Json(name = "bookmarkCnt")
    var bookmarkCnt = 0

    @Json(name = "bookmarkCnt3D")
    var bookmarkCnt3D = 0

    @Json(name = "brandNo")
    var brandNo: String? = null

    @Json(name = "appPrdImgUrl")
    var appPrdImgUrl: String? = null

    @Json(name = "appPrdDtlUrl")
    var appPrdDtlUrl: String? = null

    @Json(name = "appBrandUrl")
    var appBrandUrl: String? = null

    /**
     * This field and the next two start as an empty string rather than null, but a JSON null for
     * the key still sets them to null.
     */
    @Json(name = "prdTypCd")
    var prdTypCd: String? = ""

    @Json(name = "prdType")
    var prdType: String? = ""

    @Json(name = "extInstAmtYn")
    var extInstAmtYn: String? = ""

    // Properties live in the body, so the item crosses a Parcel as its JSON.
    companion object : Parceler<Source> {
        private val parcelAdapter by lazy {
            // serializeNulls keeps null fields in the Parcel JSON as explicit nulls, so reading
            // back restores null and not the declared default; for example, a null prdTypCd stays
            // null and does not become an empty string.
            Moshi.Builder().build().adapter(Source::class.java).serializeNulls()
        }

        override fun Source.write(parcel: Parcel, flags: Int) {
            // Flags are ignored, and the whole object, including isMore and isLike, goes out as a
            // single string.
            parcel.writeString(parcelAdapter.toJson(this))
        }

        /**
         * Reads the string written above; a null string in the Parcel or a JSON null throws a
         * NullPointerException at the !! operators.
         */
        override fun create(parcel: Parcel): Source =
            parcelAdapter.fromJson(parcel.readString()!!)!!
    }
}
