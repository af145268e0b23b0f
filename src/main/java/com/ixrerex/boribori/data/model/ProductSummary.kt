/*
 * A product record that Moshi fills from JSON under the keys given in each @Json name, and that
 * travels through Android Parcels as that same JSON string. Every field is mutable and has a
 * default, so a key missing from the JSON leaves an empty string, zero, empty list or null in
 * place. The write and create methods must stay symmetric: exactly one string is written and one
 * is read back.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

// The primary constructor is empty, so parcelling goes through the companion Parceler, which carries the state as JSON.
@JsonClass(generateAdapter = true)
@Parcelize
class ProductSummary : Parcelable {
    companion object : Parceler<ProductSummary> {
        /**
         * Built once, on first parcel use, and shared by every write and create call;
         * serializeNulls makes a null stock or totSelQty come out as an explicit JSON null rather
         * than being left out.
         */
        private val parcelAdapter by lazy {
            Moshi.Builder().build().adapter(ProductSummary::class.java).serializeNulls()
        }

        /**
         * The whole object goes into the parcel as a single string, so any field the adapter maps
         * survives the round trip unchanged.
         */
        override fun ProductSummary.write(parcel: Parcel, flags: Int) {
            parcel.writeString(parcelAdapter.toJson(this))
        }

        /**
         * Reads back the single string written above; a null string or a JSON literal null makes
         * the non-null assertions throw NullPointerException.
         */
        override fun create(parcel: Parcel): ProductSummary =
            parcelAdapter.fromJson(parcel.readString()!!)!!
    }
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
    @Json(name = "decoWord")
    var decoWord: String = ""
    @Json(name = "dscAmt")
    var dscAmt: Int = 0
    @Json(name = "dscRt")
    var dscRt: String = ""
    @Json(name = "lgstInfo")
    var lgstInfo: String = ""
    @Json(name = "evalCreateDt")
    var evalCreateDt: String = ""
    @Json(name = "evalPntCnt")
    var evalPntCnt: String = ""
    @Json(name = "evalPnt")
    var evalPnt: String = ""
    @Json(name = "evalTxt")
    var evalTxt: String = ""
    @Json(name = "evalUserId")
    var evalUserId: String = ""
    @Json(name = "flag")
    var flag: List<FlagData> = arrayListOf()
    @Json(name = "finalDscPrc")
    var finalDscPrc: Int = 0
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
    var priceRt: Int = 0
    @Json(name = "selPrc")
    var selPrc: Int = 0
    @Json(name = "sprdNo")
    var sprdNo: Int = 0
    @Json(name = "stock")
    var stock: Stock? = null
    @Json(name = "vtclExtUrl")
    var vtclExtUrl: String = ""
    @Json(name = "totSelQty")
    var totSelQty: Int? = 0

    @Json(name = "dcPrcMc")
    var dcPrcMc: Int = 0
    @Json(name = "dcPrcPc")
    var dcPrcPc: Int = 0
    @Json(name = "dcPrcApp")
    var dcPrcApp: Int = 0
    @Json(name = "totRateMc")
    var totRateMc: Double = 0.0
    @Json(name = "totRatePc")
    var totRatePc: Double = 0.0
    @Json(name = "totRateApp")
    var totRateApp: Double = 0.0
}
