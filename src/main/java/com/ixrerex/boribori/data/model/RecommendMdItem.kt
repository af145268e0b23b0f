/*
 * Holds one recommended product decoded by Moshi from a JSON object, with each property bound to
 * the key named in its @Json annotation. Every property is nullable and defaults to null, so a
 * missing key leaves that property null instead of failing the parse.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates an adapter for this class at build time. Keys match property names except
 * rcm_prd_no, which fills rcmPrdNo. Flags ending in Yn stay raw strings. A fractional number fails
 * to decode in the Long fields, such as selPrc, but not in the Double fields. Properties are var,
 * and because this is a data class, changing one after decoding changes equals and hashCode.
 */
@JsonClass(generateAdapter = true)
data class RecommendMdItem(
    @Json(name = "prdNo") var prdNo: Long? = null,
    @Json(name = "prdNm") var prdNm: String? = null,
    @Json(name = "prdImg") var prdImg: String? = null,
    @Json(name = "brandNm") var brandNm: String? = null,
    @Json(name = "brandNo") var brandNo: Int? = null,
    @Json(name = "brandCd") var brandCd: String? = null,
    @Json(name = "adltCertYn") var adltCertYn: String? = null,
    @Json(name = "normPrc") var normPrc: Long? = null,
    @Json(name = "selPrc") var selPrc: Long? = null,
    @Json(name = "dcPrcPc") var dcPrcPc: Double? = null,
    @Json(name = "dcPrcMc") var dcPrcMc: Double? = null,
    @Json(name = "dcPrcApp") var dcPrcApp: Double? = null,
    @Json(name = "totRatePc") var totRatePc: Double? = null,
    @Json(name = "totRateMc") var totRateMc: Double? = null,
    @Json(name = "totRateApp") var totRateApp: Double? = null,
    @Json(name = "cpnYnPc") var cpnYnPc: String? = null,
    @Json(name = "cpnYnMc") var cpnYnMc: String? = null,
    @Json(name = "cpnYnApp") var cpnYnApp: String? = null,
    @Json(name = "dlvFreeAmt") var dlvFreeAmt: Long? = null,
    @Json(name = "dlvFreeYnPc") var dlvFreeYnPc: String? = null,
    @Json(name = "dlvFreeYnMc") var dlvFreeYnMc: String? = null,
    @Json(name = "dlvFreeYnApp") var dlvFreeYnApp: String? = null,
    @Json(name = "reviewQty") var reviewQty: Int? = null,
    @Json(name = "reviewStar") var reviewStar: Int? = null,
    @Json(name = "wishQty") var wishQty: Int? = null,
    @Json(name = "appPrdDtlUrl") var appPrdDtlUrl: String? = null,
    @Json(name = "appPrdImgUrl") var appPrdImgUrl: String? = null,
    @Json(name = "appBrandUrl") var appBrandUrl: String? = null,
    @Json(name = "prdType") var prdType: String? = null,
    @Json(name = "icnNm") var icnNm: List<IcnMn>? = null,
    @Json(name = "rcm_prd_no") var rcmPrdNo: Long? = null,
)
