/*
 * Response wrapper that pairs an error code string with a list of cart products; both are
 * nullable, and the whole object is parcelable.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class CartProductResponse : Parcelable {
    /**
     * The JSON key "errorCode" differs from the property name errCode, so renaming either side
     * without the other breaks the mapping.
     */
    @Json(name = "errorCode")
    var errCode: String? = null
    @Json(name = "data")
    var data: List<CartProduct>? = null
}
