/*
 * Maps one recommended product from a JSON payload read by Moshi, whose generated adapter matches
 * each property to the key named in its Json annotation. Every field is a mutable var with a
 * default, so a key missing from the payload leaves the field null, or zero for the numeric ones.
 * The nested Flag type holds one entry of the icon list and has its own adapter.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BestRecmProductDTO {

    @Json(name = "adltCertYn")
    var adltCertYn: String? = null

    @Json(name = "advrtStmt")
    var advrtStmt: String? = null

    @Json(name = "advrtStmtEndDt")
    var advrtStmtEndDt: String? = null

    @Json(name = "advrtStmtStrDt")
    var advrtStmtStrDt: String? = null

    @Json(name = "appBrandUrl")
    var appBrandUrl: String? = null

    @Json(name = "appPrdDtlUrl")
    var appPrdDtlUrl: String? = null

    @Json(name = "appPrdImgUrl")
    var appPrdImgUrl: String? = null

    @Json(name = "bestDt")
    var bestDt: String? = null

    @Json(name = "bnftMdEndDt")
    var bnftMdEndDt: String? = null

    @Json(name = "bnftMdStrDt")
    var bnftMdStrDt: String? = null

    @Json(name = "bnftMdTxt")
    var bnftMdTxt: String? = null

    @Json(name = "brandCd")
    var brandCd: String? = null

    @Json(name = "brandNm")
    var brandNm: String? = null

    @Json(name = "brandNo")
    var brandNo: String? = null

    @Json(name = "cpnYnApp")
    var cpnYnApp: String? = null

    @Json(name = "cpnYnMc")
    var cpnYnMc: String? = null

    @Json(name = "cpnYnPc")
    var cpnYnPc: String? = null

    /**
     * Unlike dcPrcMc and dcPrcPc, which are kept as strings, the app discount price is a Long and
     * stays 0 when the key is absent.
     */
    @Json(name = "dcPrcApp")
    var dcPrcApp: Long = 0

    @Json(name = "dcPrcMc")
    var dcPrcMc: String? = null

    @Json(name = "dcPrcPc")
    var dcPrcPc: String? = null

    @Json(name = "decWordEndDt")
    var decWordEndDt: String? = null

    @Json(name = "decWordStrDt")
    var decWordStrDt: String? = null

    @Json(name = "decoWord")
    var decoWord: String? = null

    @Json(name = "dispDesc")
    var dispDesc: String? = null

    @Json(name = "dlvFreeAmt")
    var dlvFreeAmt: String? = null

    @Json(name = "dlvFreeYnApp")
    var dlvFreeYnApp: String? = null

    @Json(name = "dlvFreeYnMc")
    var dlvFreeYnMc: String? = null

    @Json(name = "dlvFreeYnPc")
    var dlvFreeYnPc: String? = null

    @Json(name = "eblmEndDt")
    var eblmEndDt: String? = null

    @Json(name = "eblmImg")
    var eblmImg: String? = null

    @Json(name = "eblmNm")
    var eblmNm: String? = null

    @Json(name = "eblmStrDt")
    var eblmStrDt: String? = null

    /**
     * Arrives as a JSON array of objects, each turned into a Flag; it stays null when the key is
     * missing.
     */
    @Json(name = "icnNm")
    var icnNm: List<Flag>? = null

    @Json(name = "normPrc")
    var normPrc: Long = 0

    @Json(name = "ordQty")
    var ordQty = 0

    @Json(name = "prdCd")
    var prdCd: String? = null

    @Json(name = "prdImg")
    var prdImg: String? = null

    @Json(name = "prdNm")
    var prdNm: String? = null

    @Json(name = "prdNo")
    var prdNo: Long = 0

    @Json(name = "prdTypCd")
    var prdTypCd: String? = null

    @Json(name = "prdType")
    var prdType: String? = null

    @Json(name = "reviewQty")
    var reviewQty: String? = null

    @Json(name = "reviewStar")
    var reviewStar: String? = null

    @Json(name = "selPrc")
    var selPrc: Long = 0

    @Json(name = "siteCd")
    var siteCd: String? = null

    @Json(name = "totRateApp")
    var totRateApp: String? = null

    @Json(name = "totRateMc")
    var totRateMc: String? = null

    @Json(name = "totRatePc")
    var totRatePc: String? = null

    @Json(name = "wishQty")
    var wishQty: String? = null

    /**
     * Has no Json annotation, so the generated adapter keys it by its own name; like mdPosition
     * and state, it stays 0 unless the payload or later code sets it.
     */
    var position = 0

    var mdPosition = 0

    var state = 0

    /**
     * The flag string is non-null, so its adapter rejects an object that lacks the key or holds
     * null for it.
     */
    @JsonClass(generateAdapter = true)
    class Flag(@Json(name = "flag") var flag: String)
}
