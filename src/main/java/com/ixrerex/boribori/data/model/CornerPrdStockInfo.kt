/*
 * Parcelable, Moshi-mapped stock record for a product: a product number and a quantity string that
 * default to empty, plus a PrdStockItem list that defaults to null.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class CornerPrdStockInfo(
    @Json(name = "items")
    var items: List<PrdStockItem>? = null,
    @Json(name = "prdNo")
    var prdNo: String? = "",
    @Json(name = "totalTempStckQty")
    var totalTempStckQty: String? = ""
) : Parcelable
