/*
 * Mutable brand record read through a Moshi-generated adapter. Every property has a default, so an
 * instance can be created empty and filled in field by field. The @Json properties carry the
 * server key names, and the rest keep their own names.
 */
package com.ixrerex.boribori.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
class Brand {

    @Json(name = "brandCd")
    var brandCd: String = ""

    @Json(name = "brandNo")
    var brandNo: String? = null

    @Json(name = "mainNmKr")
    var mainNmKr: String? = null

    @Json(name = "brandImg")
    var brandImg: String? = null

    @Json(name = "brandLogoApp")
    var brandLogoApp: String? = null

    @Json(name = "brandImgApp")
    var brandImgApp: String? = null

    @Json(name = "appBrandUrl")
    var appBrandUrl: String? = null

    @Json(name = "prdList")
    var prdList: List<Product>? = null

    var brandImage: Int = 0

    var brandName: String = ""

    var brandEnName: String = ""

    var isLike: Boolean = false

    var likeCount: Int = 0

    /**
     * Starts as an empty mutable list, unlike prdList, which stays null until it is set.
     */
    var products: MutableList<Product> = mutableListOf()

    var isAlarm: Boolean = false
}
