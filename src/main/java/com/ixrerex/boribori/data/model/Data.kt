/*
 * Moshi-mapped wrapper holding an optional Result under the JSON key "result".
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "result")
    var result: Result? = null
)
