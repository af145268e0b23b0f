/*
 * Carries one count value, read from JSON through a generated Moshi adapter and passable between
 * Android components in a Parcel.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class CartCount : Parcelable {
    @Json(name = "count") var count: Int = 0
}
