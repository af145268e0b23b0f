/*
 * Holds a cart item's three nullable string fields, read from JSON by CartProductJsonAdapter and
 * passable between Android components as a Parcelable.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class CartProduct(
    @Json(name = "prd_nm")
    var prd_nm: String? = null,
    @Json(name = "basic_ext_nm")
    var basic_ext_nm: String? = null,
    @Json(name = "prd_no")
    var prd_no: String? = null
): Parcelable
