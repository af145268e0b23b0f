/*
 * Holds an error code and a brand list decoded by Moshi. It is Parcelable through a companion
 * Parceler that writes the whole response as one JSON string.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class BestBrandResponse : Parcelable {
    @Json(name = "errCode")
    var errCode: String? = null

    @Json(name = "data")
    var data: List<BestBrand>? = null

    // The brands are not Parcelable, so the whole response crosses a Parcel as its JSON.
    companion object : Parceler<BestBrandResponse> {
        /**
         * The adapter is built lazily on first use; serializeNulls keeps null fields as explicit
         * JSON nulls in the parcel text.
         */
        private val parcelAdapter by lazy {
            Moshi.Builder().build().adapter(BestBrandResponse::class.java).serializeNulls()
        }

        override fun BestBrandResponse.write(parcel: Parcel, flags: Int) {
            parcel.writeString(parcelAdapter.toJson(this))
        }

        /**
         * Both !! operators throw if the parcel's string or the decoded value is null.
         */
        override fun create(parcel: Parcel): BestBrandResponse =
            parcelAdapter.fromJson(parcel.readString()!!)!!
    }
}
