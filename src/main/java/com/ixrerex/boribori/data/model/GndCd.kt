/*
 * Wraps an optional, mutable list of Buckets under the JSON key buckets.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GndCd(
    @Json(name = "buckets")
    var buckets: MutableList<Buckets>? = null
)
