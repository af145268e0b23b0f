/*
 * A Moshi-parsed, parcelable list of brands; both fields stay null when their JSON keys are
 * missing.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class BrandResponse : Parcelable {
    @Json(name = "data")
    var data: List<Brand>? = null

    /**
     * Read from the JSON key errorCode, even though the property is named errCode.
     */
    @Json(name = "errorCode")
    var errCode: String? = null
}
