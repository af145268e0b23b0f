/*
 * Holds a search reply that Moshi reads and @Parcelize makes Parcelable; both fields default to
 * null when their keys are absent.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
@JsonClass(generateAdapter = true)
data class SearchResponse(
    @Json(name = "data")
    var `data`: DataResult? = null,
    @Json(name = "errorCode")
    var errorCode: String? = null
) : Parcelable
