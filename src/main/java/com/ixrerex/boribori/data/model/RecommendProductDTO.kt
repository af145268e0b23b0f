/*
 * Holds one recommended product's price, identifiers, names, display strings and URLs, filled by
 * Moshi from JSON keys of the same names. It is passed between Android components as a Parcelable
 * through the companion Parceler. The Parceler writes the fields in a fixed order and reads them
 * back in that same order. Six fields are non-null and default to "" or 0; the other seven are
 * nullable and can hold null.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * All properties are in the body with no primary constructor, so the companion Parceler writes and
 * reads each property explicitly.
 */
@JsonClass(generateAdapter = true)
@Parcelize
class RecommendProductDTO : Parcelable {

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
     * This and the fields below it are nullable. A JSON null or a null read from a parcel stays
     * null instead of falling back to "".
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

    private companion object : Parceler<RecommendProductDTO> {
        /**
         * The write order here must match the read order in create exactly. A Parcel carries
         * values by position only, so swapping two lines would give fields each other's values.
         */
        override fun RecommendProductDTO.write(parcel: Parcel, flags: Int) {
            parcel.writeInt(selPrc)
            parcel.writeString(prdNo)
            parcel.writeString(prdNm)
            parcel.writeString(prdTypCd)
            parcel.writeString(brandMainNmKr)
            parcel.writeString(decoWord)
            parcel.writeString(normPrc)
            parcel.writeString(dscRt)
            parcel.writeString(price)
            parcel.writeString(prdDtlUrl)
            parcel.writeString(basicExtUrl)
            parcel.writeString(appPrdDtlUrl)
            parcel.writeString(appPrdImgUrl)
        }

        /**
         * Starts from the no-argument constructor, so any field not assigned here keeps its
         * declared default.
         */
        override fun create(parcel: Parcel): RecommendProductDTO = RecommendProductDTO().apply {
            selPrc = parcel.readInt()
            // A null string from the parcel becomes "" here, so the non-null String fields stay
            // valid.
            prdNo = parcel.readString() ?: ""
            prdNm = parcel.readString() ?: ""
            prdTypCd = parcel.readString() ?: ""
            brandMainNmKr = parcel.readString() ?: ""
            decoWord = parcel.readString() ?: ""
            // Nullable fields take the parcel value as it is, null included, so a null written by
            // write comes back as null.
            normPrc = parcel.readString()
            dscRt = parcel.readString()
            price = parcel.readString()
            prdDtlUrl = parcel.readString()
            basicExtUrl = parcel.readString()
            appPrdDtlUrl = parcel.readString()
            appPrdImgUrl = parcel.readString()
        }
    }
}
