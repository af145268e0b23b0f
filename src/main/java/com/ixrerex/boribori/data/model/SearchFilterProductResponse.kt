/*
 * Holds a reply with a nullable data payload and error code; any key absent from the JSON leaves
 * its field null.
 */
package com.ixrerex.boribori.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class SearchFilterProductResponse(
    @Json(name = "data")
    var `data`: Data? = null,
    @Json(name = "errorCode")
    var errorCode: String? = null
)
