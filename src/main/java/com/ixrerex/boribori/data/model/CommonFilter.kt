/*
 * Represents a named filter holding a list of buckets, read and written by Moshi under matching
 * JSON keys.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommonFilter(
    @Json(name = "buckets")
    var buckets: List<Buckets>? = null,
    @Json(name = "name")
    var name: String? = null
)
