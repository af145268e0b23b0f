/*
 * Holds one product as a mutable record for Moshi. Every property has a default, so
 * ProductJsonAdapter can build an empty instance and then overwrite only the values the JSON
 * supplied; @Json maps the first eleven properties to keys of the same spelling.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Product {
    @Json(name = "prdNo") var prdNo: Long = 0
    @Json(name = "brandNo") var brandNo: String? = null
    @Json(name = "brandCd") var brandCd: String? = null
    @Json(name = "mainNmKr") var mainNmKr: String? = null
    @Json(name = "normPrc") var normPrc: Long = 0
    @Json(name = "selPrc") var selPrc: Long = 0
    @Json(name = "dcPrcApp") var dcPrcApp: Long = 0
    @Json(name = "basicExtNm") var basicExtNm: String? = null
    @Json(name = "appPrdImgUrl") var appPrdImgUrl: String? = null
    @Json(name = "appPrdDtlUrl") var appPrdDtlUrl: String? = null
    /**
     * Unlike the other mapped strings, dscRt is non-null, so a JSON null for it fails decoding.
     */
    @Json(name = "dscRt") var dscRt: String = ""
    var brandName: String = ""
    var productImage: Int = 0
    var productName: String = ""
    var productPrice: Long = 0
    var productDiscount: Int = 0
    var scope: Float = 0f
    var reviewCount: Int = 0
    var isLike: Boolean = false
}
