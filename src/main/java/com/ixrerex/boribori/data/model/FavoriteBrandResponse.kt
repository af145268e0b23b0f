package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class FavoriteBrandResponse : Parcelable {

    /**
     * The JSON key "errorCode" is mapped to errCode.
     */
    @Json(name = "errorCode")
    var errCode: String? = null

    /**
     * Null when the "data" key is absent or null.
     */
    @Json(name = "data")
    var data: List<FavoriteBrand>? = null

}
