/*
 * Holds a JSON response body with an optional data payload and an error code, and can be passed as
 * a Parcelable.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class TemplateResponse(

    @Json(name = "data")
    var data: DataTemplate? = null,

    @Json(name = "errorCode")
    var errorCode: String? = null
) : Parcelable
