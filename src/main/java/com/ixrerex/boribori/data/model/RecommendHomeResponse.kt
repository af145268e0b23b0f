/*
 * Holds a recommendation response decoded by Moshi; every property is nullable and defaults to
 * null, so any key may be absent.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter puts the JSON key prd_no into prdSimilarNoList, not into prdNoList.
 */
@JsonClass(generateAdapter = true)
data class RecommendHomeResponse(
    @field:Json(name = "prdNoList")
    var prdNoList: List<Long>? = null,
    @field:Json(name = "prd_no")
    var prdSimilarNoList: List<Long>? = null,
    @field:Json(name = "size")
    var size: Int? = null,
    @field:Json(name = "count")
    var count: Int? = null,
    @field:Json(name = "ml_type")
    var mlType: String? = null,
    @field:Json(name = "result")
    var result: List<RecommendHomeItem>? = null,
    @field:Json(name = "seed")
    var seed: RecommendSeedItem? = null
)
