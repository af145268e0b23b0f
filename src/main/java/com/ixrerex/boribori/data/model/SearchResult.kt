/*
 * Holds a search response's took count, hits and aggregations, each replaced by its default when
 * absent from JSON.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResult(
    @Json(name = "took") var took: Int = -1,
    @Json(name = "hits") var hits: HitsData = HitsData(),
    @Json(name = "aggregations") var aggregations: Aggregations = Aggregations()
)
