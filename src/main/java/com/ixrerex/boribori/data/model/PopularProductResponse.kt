package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

// Only the empty primary constructor is parcelled; body properties are not written to the Parcel.
@JsonClass(generateAdapter = true)
@Parcelize
class PopularProductResponse : Parcelable {
    /**
     * Stays null when the key is absent or sent as JSON null.
     */
    @Json(name = "data")
    var data: DataResult? = null
    @Json(name = "errorCode")
    var errorCode: String? = null
}
