package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Moshi-generated adapter and Parcelize both use these primary-constructor properties; all have
 * defaults, so the no-arg constructor remains.
 */
@Parcelize
@JsonClass(generateAdapter = true)
class PrdStockItem(
    @Json(name = "tempStckQty")var tempStckQty : Int? = 0,
    @Json(name = "optValue")var optValue : String? = "",
    @Json(name = "stockNo")var stockNo : String? = ""
) : Parcelable
