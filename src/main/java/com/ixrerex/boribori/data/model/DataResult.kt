package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class DataResult : Parcelable {
    /**
     * Parcelize writes only primary-constructor properties, and this class has none, so "result"
     * does not survive parcelling.
     */
    @Json(name = "result")
    var result: Result? = null
}
