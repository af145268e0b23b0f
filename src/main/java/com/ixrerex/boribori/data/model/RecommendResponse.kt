/*
 * Models a JSON object with adsYn, a BestProductDTO list under data, and errorCode, all nullable
 * and null by default.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class RecommendResponse : Parcelable {
    @Json(name = "adsYn")
    var adsYn: String? = null

    @Json(name = "data")
    var data: List<BestProductDTO>? = null

    @Json(name = "errorCode")
    var errorCode: String? = null
}
