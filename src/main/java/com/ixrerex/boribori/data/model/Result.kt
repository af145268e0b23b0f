package com.ixrerex.boribori.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Parcelize covers the properties declared in the class body here, because the primary constructor
 * has none.
 */
@JsonClass(generateAdapter = true)
@Parcelize
class Result : Parcelable {
    @Json(name = "hits")
    var hitsData: HitsData? = null

    @Json(name = "aggregations")
    var aggregations: Aggregations? = null
}
