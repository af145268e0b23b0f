package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class DataResult(
    /**
     * Parcelize writes only primary-constructor properties, so "result" is declared here to
     * survive parcelling.
     */
    @Json(name = "result")
    var result: Result? = null
) : Parcelable
