package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Parcelable and Moshi-serialisable; both nullable fields default to null when absent.
 */
@Parcelize
@JsonClass(generateAdapter = true)
class BestBrandResponse : Parcelable {
    @Json(name = "errCode")
    var errCode: String? = null

    @Json(name = "data")
    var data: List<BestBrand>? = null

}
