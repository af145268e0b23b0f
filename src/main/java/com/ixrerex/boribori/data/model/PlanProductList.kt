/*
 * A product entry read from JSON with Moshi, each property bound to its key by @Json and starting
 * as an empty string, zero, 0.0 or an empty list. Parcelable support goes through a custom
 * Parceler that turns the whole object into one JSON string with a Moshi adapter and parses it
 * back on the other side. As a result, a property crosses a Parcel only if Moshi can both write
 * and read it. The generated adapter requested by @JsonClass is what that Parceler relies on.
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
class PlanProductList : Parcelable {
    @Json(name = "adltCertYn")
    var adltCertYn: String = ""
    @Json(name = "advrtStmt")
    var advrtStmt: String = ""
    @Json(name = "basicExtNm")
    var basicExtNm: String = ""
    @Json(name = "basicExtUrl")
    var basicExtUrl: String = ""
    @Json(name = "bnftMdTxt")
    var bnftMdTxt: String = ""
    @Json(name = "bnftMdTxtLnk")
    var bnftMdTxtLnk: String = ""
    @Json(name = "brandNm")
    var brandNm: String = ""
    @Json(name = "brandNo")
    var brandNo: Int = 0
    @Json(name = "compPrdNo")
    var compPrdNo: Int = 0
    @Json(name = "dcPrcApp")
    var dcPrcApp: String = ""
    @Json(name = "dcPrcMc")
    var dcPrcMc: Int = 0
    @Json(name = "dcPrcPc")
    var dcPrcPc: Int = 0
    @Json(name = "decoWord")
    var decoWord: String = ""
    @Json(name = "dscAmt")
    var dscAmt: Int = 0
    @Json(name = "dscRt")
    var dscRt: String = ""
    @Json(name = "evalCreateDt")
    var evalCreateDt: String = ""
    @Json(name = "evalPnt")
    var evalPnt: String = ""
    @Json(name = "evalPntCnt")
    var evalPntCnt: String = ""
    @Json(name = "evalTxt")
    var evalTxt: String = ""
    @Json(name = "evarUserId")
    var evarUserId: String = ""
    @Json(name = "finalDscPrc")
    var finalDscPrc: Int = 0
    /**
     * Elements are untyped, so Moshi reads them as plain JSON values such as maps, lists, strings
     * or Doubles; a JSON number here comes back as a Double, not an Int.
     */
    @Json(name = "flag")
    var flag: List<Any> = ArrayList()
    @Json(name = "hztlExtNm")
    var hztlExtNm: String = ""
    @Json(name = "hztlExtUrl")
    var hztlExtUrl: String = ""
    @Json(name = "normPrc")
    var normPrc: Int = 0
    @Json(name = "pcode")
    var pcode: String = ""
    @Json(name = "prdCd")
    var prdCd: String = ""
    @Json(name = "prdDtlUrl")
    var prdDtlUrl: String = ""
    @Json(name = "prdNm")
    var prdNm: String = ""
    @Json(name = "prdNo")
    var prdNo: Int = 0
    @Json(name = "prdStatCd")
    var prdStatCd: String = ""
    @Json(name = "prdTypCd")
    var prdTypCd: String = ""
    @Json(name = "price")
    var price: Int = 0
    @Json(name = "priceRt")
    var priceRt: String = ""
    @Json(name = "selPrc")
    var selPrc: Int = 0
    @Json(name = "sprdNo")
    var sprdNo: Int = 0
    @Json(name = "totRateApp")
    var totRateApp: String = ""
    /**
     * These two ratings are Doubles while the other numeric properties are Ints, so a fractional
     * value in an Int field would fail parsing.
     */
    @Json(name = "totRateMc")
    var totRateMc: Double = 0.0
    @Json(name = "totRatePc")
    var totRatePc: Double = 0.0
    @Json(name = "vtclExtUrl")
    var vtclExtUrl: String = ""

    // The primary constructor is empty, so the item crosses a Parcel as its JSON.
    companion object : Parceler<PlanProductList> {
        /**
         * Built once, on first use, from a Moshi with no custom adapters, so the lookup depends on
         * the adapter generated for this class.
         */
        private val parcelAdapter by lazy {
            Moshi.Builder().build().adapter(PlanProductList::class.java).serializeNulls()
        }

        /**
         * Exactly one string is written, and create must read exactly one string to keep the
         * Parcel aligned.
         */
        override fun PlanProductList.write(parcel: Parcel, flags: Int) {
            parcel.writeString(parcelAdapter.toJson(this))
        }

        /**
         * Both !! throw if the Parcel holds a null string or the JSON parses to null, instead of
         * returning an empty item.
         */
        override fun create(parcel: Parcel): PlanProductList =
            parcelAdapter.fromJson(parcel.readString()!!)!!
    }
}
