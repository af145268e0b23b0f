/*
 * Wraps a CartCount under the JSON key "data"; it stays null when a response omits that key or
 * sends it as null.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class CartResponse : Parcelable {
    @Json(name = "data")
    var data : CartCount? = null
}
