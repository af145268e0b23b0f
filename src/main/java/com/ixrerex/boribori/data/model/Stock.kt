/*
 * Holds two Int quantities, each defaulting to 0, mapped to JSON keys of the same name and
 * parcelable between Android components.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class Stock : Parcelable {

    @Json(name = "realStckQty")
    var realStckQty: Int = 0

    @Json(name = "tempStckQty")
    var tempStckQty: Int = 0
}
