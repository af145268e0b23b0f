/*
 * A Moshi-mapped response holding an error code and a brand list, made Parcelable by a custom
 * Parceler that stores the response as one JSON string.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class FavoriteBrandResponse : Parcelable {

    @Json(name = "errorCode")
    var errCode: String? = null

    @Json(name = "data")
    var data: List<FavoriteBrand>? = null

    // The brands are not Parcelable, so the whole response crosses a Parcel as its JSON.
    companion object : Parceler<FavoriteBrandResponse> {
        /**
         * The adapter is built once on first use and then shared by write and create.
         */
        private val parcelAdapter by lazy {
            Moshi.Builder().build().adapter(FavoriteBrandResponse::class.java).serializeNulls()
        }

        override fun FavoriteBrandResponse.write(parcel: Parcel, flags: Int) {
            parcel.writeString(parcelAdapter.toJson(this))
        }

        /**
         * create reads back the single string that write stored; the !! calls throw if that string
         * or the parsed result is null.
         */
        override fun create(parcel: Parcel): FavoriteBrandResponse =
            parcelAdapter.fromJson(parcel.readString()!!)!!
    }
}
