/*
 * Moshi-serialized payload holding a recommended product list and an emblem image URL, both
 * nullable and defaulting to null.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendMdPrdItem(
    @Json(name = "recmPrdList")
    var recmPrdDTOList: List<RecommendMdItem>? = null,

    @Json(name = "emblemImgUrl")
    var emblemImgUrl: String? = null

)
