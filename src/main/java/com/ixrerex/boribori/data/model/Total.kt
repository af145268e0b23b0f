package com.ixrerex.boribori.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The hit count of a search answer ("total": {"value": n}), read by HitsData. */
@JsonClass(generateAdapter = true)
class Total {
    /**
     * A JSON answer without "value" leaves 0.
     */
    @Json(name = "value")
    var value: Int = 0
}
