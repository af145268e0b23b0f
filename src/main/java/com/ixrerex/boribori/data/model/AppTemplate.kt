/*
 * Moshi-mapped holder of a corner list that stays empty until parsed.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AppTemplate {
    @Json(name = "cornerList")
    var cornerList: List<CornerList> = mutableListOf()
}
