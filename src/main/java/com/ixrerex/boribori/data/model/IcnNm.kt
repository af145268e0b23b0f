package com.ixrerex.boribori.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The "delvery" spelling is the JSON key itself; changing it breaks matching with the payload.
 */
@JsonClass(generateAdapter = true)
data class IcnNm(
    @Json(name = "buckets") var buckets: List<Buckets>? = null,
    @Json(name = "goods") var goods: List<String>? = null,
    @Json(name = "delvery") var delvery: List<String>? = null
)
