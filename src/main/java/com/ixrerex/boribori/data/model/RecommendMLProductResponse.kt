/*
 * Moshi-mapped, Parcelable response holding count, ml_type, size, product number strings and
 * RecommendMLProductDTO results; both lists start as empty ArrayLists, so absent keys leave them
 * non-null.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class RecommendMLProductResponse : Parcelable {
    @Json(name = "count")
    var count: String? = null

    @Json(name = "ml_type")
    var ml_type: String? = null

    @Json(name = "prd_no")
    var prd_no: List<String> = ArrayList()

    @Json(name = "result")
    var result: List<RecommendMLProductDTO> = ArrayList()

    @Json(name = "size")
    var size: String? = null
}
