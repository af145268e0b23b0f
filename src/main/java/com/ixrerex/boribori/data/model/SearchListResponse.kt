/*
 * Holds a reply whose non-null fields default to an empty SearchData and an empty string when
 * their keys are missing.
 */
package com.ixrerex.boribori.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class SearchListResponse(
    @Json(name = "data")
    var `data`: SearchData = SearchData(),
    @Json(name = "errorCode")
    var errorCode: String = ""
)
