/*
 * Models a JSON object holding a nullable RecommendProductList under data and a nullable errorCode
 * string, both null by default.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class RecommendProductResponse : Parcelable {
    @Json(name = "data")
    var data: RecommendProductList? = null

    @Json(name = "errorCode")
    var errorCode: String? = null
}
