/*
 * Moshi model whose cornerList stays an empty list unless JSON supplies one.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LnbTemplate {
    @Json(name = "cornerList")
    var cornerList: List<CornerList> = ArrayList()
}
