/*
 * Holds one product image entry: prdNo, imageUrl and a nullable basicExtNm, each starting as an
 * empty string.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DealPrdImgList {
    @Json(name = "prdNo")
    var prdNo: String = ""

    @Json(name = "imageUrl")
    var imageUrl: String = ""

    @Json(name = "basicExtNm")
    var basicExtNm: String? = ""
}
