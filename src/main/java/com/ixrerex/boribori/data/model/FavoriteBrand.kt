/*
 * A Moshi-mapped brand record with identifiers, like counts, a display name, a logo, a link and a
 * like flag.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FavoriteBrand {
    @Json(name = "brandCd")
    var brandCd: String = ""

    @Json(name = "brandNo")
    var brandNo: String? = null

    @Json(name = "brandLikeCnt")
    var brandLikeCnt: Int = 0

    @Json(name = "userBrandLikeCnt")
    var userBrandLikeCnt: Int = 0

    @Json(name = "mainNmKr")
    var mainNmKr: String? = null

    @Json(name = "brandLogoApp")
    var brandLogoApp: String? = null

    @Json(name = "appBrandUrl")
    var appBrandUrl: String? = null

    var isLike: Boolean = true

}
