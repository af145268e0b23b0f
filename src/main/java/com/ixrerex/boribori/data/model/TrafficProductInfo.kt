/*
 * Holds per-product figures read from JSON under the keys prdNo and pv, two order-complete counts
 * and three indicator strings. Every field is nullable but starts as an empty string or zero, so
 * an instance created without data holds non-null defaults.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class TrafficProductInfo : Parcelable {
    @Json(name = "prdNo")
    var prdNo: String? = ""

    @Json(name = "pv")
    var pv: Int? = 0

    @Json(name = "recentOrderCompleteCnt")
    var recentOrderCompleteCnt: Int? = 0

    @Json(name = "oneYearOrderCompleteCnt")
    var oneYearOrderCompleteCnt: Int? = 0

    @Json(name = "purchaseSurgeIndicator")
    var purchaseSurgeIndicator: String? = ""

    @Json(name = "lowStockIndicator")
    var lowStockIndicator: String? = ""

    @Json(name = "popularityIndicator")
    var popularityIndicator: String? = ""
}
