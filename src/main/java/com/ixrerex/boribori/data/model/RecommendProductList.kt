/*
 * Holds the product list read from the todayRcommendPrdList key, with an empty list as the
 * default.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class RecommendProductList : Parcelable {
    @Json(name = "todayRcommendPrdList")
    var recommendProductDTO : List<RecommendProductDTO> = mutableListOf()
}
