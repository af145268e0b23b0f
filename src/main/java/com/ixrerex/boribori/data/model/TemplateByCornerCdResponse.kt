/*
 * A Parcelable, Moshi-mapped response that carries an optional error code, null by default, and a
 * list of templates that starts empty.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class TemplateByCornerCdResponse(
    @Json(name = "errorCode")
    var errorCode: String? = null,

    @Json(name = "data")
    var data: List<TemplateByCornerCdDTO> = mutableListOf()
) : Parcelable
