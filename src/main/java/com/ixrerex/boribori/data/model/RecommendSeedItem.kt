/*
 * Holds an optional count and an optional list of RecommendHomeItem, read from the JSON keys count
 * and result.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendSeedItem(
    @Json(name = "count")
    var count: Int? = null,
    @Json(name = "result")
    var result: List<RecommendHomeItem>? = null
)
