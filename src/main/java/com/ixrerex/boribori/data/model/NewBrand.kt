/*
 * Brand record with optional images, links and products, read from JSON through
 * NewBrandJsonAdapter.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NewBrand {

    /**
     * Non-null with an empty default: a missing brandCd leaves it empty, and a JSON null is
     * rejected.
     */
    @Json(name = "brandCd")
    var brandCd : String = ""
    @Json(name = "brandNo")
    var brandNo : String? = null
    @Json(name = "mainNmKr")
    var mainNmKr : String? = null
    @Json(name = "appBrandUrl")
    var appBrandUrl : String? = null
    @Json(name = "brandImg")
    var brandImg : String? = null
    @Json(name = "brandImgApp")
    var brandImgApp : String? = null
    @Json(name = "brandLogoApp")
    var brandLogoApp : String? = null
    @Json(name = "prdList")
    var prdList : List<Product>? = null
    var isLike : Boolean = false
}
