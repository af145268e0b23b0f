/*
 * Holds one item of a recommendation response as parsed by Moshi. The item carries product, brand,
 * price, discount, coupon, delivery, review, category and recommendation-scoring fields. Each JSON
 * key is named by its Json annotation, so only the two snake-case keys, comp_prd_no and
 * rcm_prd_no, differ from their property names. Several values come in Pc, Mc and App variants
 * that are kept side by side rather than merged. Flags ending in Yn, and counts such as reviewQty
 * and wishQty, stay raw strings, so callers must compare or parse them.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi builds a generated adapter for this class instead of using reflection. Every property is a
 * nullable var defaulting to null, so a key missing from the JSON leaves its property null rather
 * than failing the parse, and the item can be created with no arguments. Because it is a data
 * class, equals and hashCode cover every property. Changing a var after the item is placed in a
 * hash-based collection therefore changes its hash.
 */
@JsonClass(generateAdapter = true)
data class RecommendHomeItem(
    @field:Json(name = "type")
    var type: String? = null,
    @field:Json(name = "score")
    var score: Double? = null,
    @field:Json(name = "esscore")
    var esscore: Double? = null,
    @field:Json(name = "age")
    var age: String? = null,
    @field:Json(name = "gender")
    var gender: String? = null,
    @field:Json(name = "prdNo")
    var prdNo: Long? = null,
    @field:Json(name = "siteCd")
    var siteCd: String? = null,
    @field:Json(name = "prdNm")
    var prdNm: String? = null,
    @field:Json(name = "prdImg")
    var prdImg: String? = null,
    @field:Json(name = "brandNm")
    var brandNm: String? = null,
    @field:Json(name = "brandNo")
    var brandNo: Int? = null,
    @field:Json(name = "brandCd")
    var brandCd: String? = null,
    @field:Json(name = "adltCertYn")
    var adltCertYn: String? = null,
    @field:Json(name = "normPrc")
    var normPrc: Long? = null,
    @field:Json(name = "selPrc")
    var selPrc: Long? = null,
    @field:Json(name = "dcPrcPc")
    var dcPrcPc: Long? = null,
    @field:Json(name = "dcPrcMc")
    var dcPrcMc: Long? = null,
    @field:Json(name = "dcPrcApp")
    var dcPrcApp: Long? = null,
    @field:Json(name = "totRatePc")
    var totRatePc: Long? = null,
    @field:Json(name = "totRateMc")
    var totRateMc: Long? = null,
    @field:Json(name = "totRateApp")
    var totRateApp: Long? = null,
    @field:Json(name = "cpnYnPc")
    var cpnYnPc: String? = null,
    @field:Json(name = "cpnYnMc")
    var cpnYnMc: String? = null,
    @field:Json(name = "cpnYnApp")
    var cpnYnApp: String? = null,
    @field:Json(name = "dlvFreeAmt")
    var dlvFreeAmt: Long? = null,
    @field:Json(name = "dlvFreeYnPc")
    var dlvFreeYnPc: String? = null,
    @field:Json(name = "dlvFreeYnMc")
    var dlvFreeYnMc: String? = null,
    @field:Json(name = "dlvFreeYnApp")
    var dlvFreeYnApp: String? = null,
    @field:Json(name = "icnNm")
    var icnNm: String? = null,
    @field:Json(name = "icnNms")
    var icnNms: List<String>? = null,
    @field:Json(name = "reviewQty")
    var reviewQty: String? = null,
    @field:Json(name = "reviewStar")
    var reviewStar: String? = null,
    @field:Json(name = "wishQty")
    var wishQty: String? = null,
    @field:Json(name = "appPrdDtlUrl")
    var appPrdDtlUrl: String? = null,
    @field:Json(name = "appPrdImgUrl")
    var appPrdImgUrl: String? = null,
    @field:Json(name = "appBrandUrl")
    var appBrandUrl: String? = null,
    @field:Json(name = "prdType")
    var prdType: String? = null,
    @field:Json(name = "dpCtgrNm1")
    var dpCtgrNm1: String? = null,
    @field:Json(name = "dpCtgrNm2")
    var dpCtgrNm2: String? = null,
    @field:Json(name = "dpCtgrNm3")
    var dpCtgrNm3: String? = null,
    @field:Json(name = "shippingCount")
    var shippingCount: String? = null,
    @field:Json(name = "comp_prd_no")
    var compPrdNo: String? = null,
    @field:Json(name = "prdTypCd")
    var prdTypCd: String? = null,
    @field:Json(name = "prdGroupNo")
    var prdGroupNo: Long? = null,
    @field:Json(name = "sgnCd")
    var sgnCd: List<String>? = null,
    @field:Json(name = "bizTypCd")
    var bizTypCd: String? = null,
    @field:Json(name = "pchsTypCd")
    var pchsTypCd: String? = null,
    @field:Json(name = "rcm_prd_no")
    var rcmPrdNo: Long? = null,
    @field:Json(name = "seed")
    var seed: String? = null,
    @field:Json(name = "dpCtgrNo1")
    var dpCtgrNo1: String? = null,
    @field:Json(name = "dpCtgrNo2")
    var dpCtgrNo2: String? = null,
    @field:Json(name = "dpCtgrNo3")
    var dpCtgrNo3: String? = null
)
