/*
 * Holds one best-products response, an error code plus a list of products, read from JSON by
 * Moshi. To cross an Android Parcel, the companion Parceler writes the whole object as JSON text
 * and reads it back.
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
class BestResponse : Parcelable{

    @Json(name = "errCode")
    var errCode: String? = null

    @Json(name = "data")
    var data: List<BestProductDTO>? = null

    // The products are not Parcelable, so the whole response crosses a Parcel as its JSON.
    companion object : Parceler<BestResponse> {
        /**
         * Built on first parcel use; serializeNulls writes null fields as explicit JSON nulls
         * instead of dropping them.
         */
        private val parcelAdapter by lazy {
            Moshi.Builder().build().adapter(BestResponse::class.java).serializeNulls()
        }

        override fun BestResponse.write(parcel: Parcel, flags: Int) {
            parcel.writeString(parcelAdapter.toJson(this))
        }

        /**
         * Both non-null assertions throw if the parcel holds no string or the JSON decodes to
         * null.
         */
        override fun create(parcel: Parcel): BestResponse =
            parcelAdapter.fromJson(parcel.readString()!!)!!
    }
}
