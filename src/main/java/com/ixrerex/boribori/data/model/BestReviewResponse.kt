/*
 * Holds a nullable list of BestReview entries under JSON key "data" and an "errCode" string, both
 * null until set.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class BestReviewResponse: Parcelable {
    @Json(name = "data")
    var data: List<BestReview>? = null

    @Json(name = "errCode")
    var errCode: String? = null
}
