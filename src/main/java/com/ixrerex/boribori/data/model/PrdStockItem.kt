package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Moshi-generated adapter and Parcelize both use the no-arg constructor and then set these
 * properties.
 */
@Parcelize
@JsonClass(generateAdapter = true)
class PrdStockItem : Parcelable {
    @Json(name = "tempStckQty")var tempStckQty : Int? = 0
    @Json(name = "optValue")var optValue : String? = ""
    @Json(name = "stockNo")var stockNo : String? = ""
}
