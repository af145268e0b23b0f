/*
 * Holds a child's age and sex as nullable strings, mapped from JSON by Moshi and passable as a
 * Parcelable.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class MemKidsInfo(
    @Json(name = "childrenAge")
    var childrenAge: String? = null,

    @Json(name = "sex")
    var sex: String? = null
) : Parcelable
