package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class DataTemplate(
    /**
     * Declared in the primary constructor, so Parcelize carries it through a Parcel.
     */
    @Json(name = "cornerList")
    var cornerList: List<CornerList> = arrayListOf()
) : Parcelable
