/*
 * Moshi envelope that wraps a RecommendMdPrdItem under the JSON key "data".
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendMdPrdResponse(

    @Json(name = "data")
    var data: RecommendMdPrdItem? = null

)
