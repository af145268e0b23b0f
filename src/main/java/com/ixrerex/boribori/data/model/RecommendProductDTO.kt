package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * All properties are in the body with no primary constructor, so Parcelize writes nothing into the
 * parcel and unparcelling gives default values.
 */
@JsonClass(generateAdapter = true)
@Parcelize
class RecommendProductDTO : Parcelable {

    /**
     * Read as a JSON number, while the other price fields are nullable strings.
     */
    @Json(name = "selPrc")
    var selPrc = 0

    @Json(name = "prdNo")
    var prdNo                   = ""

    @Json(name = "prdNm")
    var prdNm                   = ""

    @Json(name = "prdTypCd")
    var prdTypCd                = ""

    @Json(name = "brandMainNmKr")
    var brandMainNmKr           = ""

    @Json(name = "decoWord")
    var decoWord                = ""

    /**
     * Nullable, so a JSON null replaces the empty-string default with null.
     */
    @Json(name = "normPrc")
    var normPrc : String?        = ""

    @Json(name = "dscRt")
    var dscRt : String?          = ""

    @Json(name = "price")
    var price : String?          = ""

    @Json(name = "prdDtlUrl")
    var prdDtlUrl : String?      = ""

    @Json(name = "basicExtUrl")
    var basicExtUrl : String?    = ""

    @Json(name = "appPrdDtlUrl")
    var appPrdDtlUrl : String?   = ""

    @Json(name = "appPrdImgUrl")
    var appPrdImgUrl : String?   = ""
}
