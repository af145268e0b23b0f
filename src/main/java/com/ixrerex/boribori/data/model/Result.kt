package com.ixrerex.boribori.data.model

import android.os.Parcel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Parcelize covers only primary-constructor properties, and this class has none, so the companion
 * Parceler carries the body's properties.
 */
@JsonClass(generateAdapter = true)
@Parcelize
class Result : Parcelable {
    @Json(name = "hits")
    var hitsData: HitsData? = null

    @Json(name = "aggregations")
    var aggregations: Aggregations? = null

    // The hits and aggregations are not Parcelable, so the result crosses a Parcel as its JSON.
    companion object : Parceler<Result> {
        private val parcelAdapter by lazy {
            Moshi.Builder().build().adapter(Result::class.java).serializeNulls()
        }

        override fun Result.write(parcel: Parcel, flags: Int) {
            parcel.writeString(parcelAdapter.toJson(this))
        }

        override fun create(parcel: Parcel): Result =
            parcelAdapter.fromJson(parcel.readString()!!)!!
    }
}
