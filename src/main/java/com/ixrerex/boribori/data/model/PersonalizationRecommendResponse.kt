/*
 * Parcelable wrapper pairing a PersonalizationRecommendList with an error code; both start null
 * and stay null when absent from the JSON.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class PersonalizationRecommendResponse : Parcelable {
    @Json(name = "data")
    var data: PersonalizationRecommendList? = null

    @Json(name = "errorCode")
    var errorCode: String? = null
}
