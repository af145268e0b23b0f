package com.ixrerex.boribori.data.model

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

// Only the primary constructor is parcelled, so these body properties do not travel in a Parcel.
@Parcelize
@JsonClass(generateAdapter = true)
class SearchBrandKeywordResponse : Parcelable {
    /**
     * The JSON key errorCode is read into errCode.
     */
    @Json(name = "errorCode")
    var errCode: String? = null

    @Json(name = "data")
    var data: SearchBrandData? = null
}
