package com.ixrerex.boribori.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * Response carrying a nullable error code and a nullable payload, read by Moshi from the JSON keys
 * "errorCode" and "data". It crosses a Parcel through a custom Parceler that turns the whole
 * object into one JSON string and parses it back, so writing and reading rely on the same adapter.
 */
@Parcelize
@JsonClass(generateAdapter = true)
class RecommendBrandPrdResponse() : Parcelable {
    @Json(name = "errorCode")
    var errorCode: String? = null

    @Json(name = "data")
    var data: RecommendBrandPrdData? = null

    // The data is not Parcelable, so the whole response crosses a Parcel as its JSON.
    companion object : Parceler<RecommendBrandPrdResponse> {
        private val parcelAdapter by lazy {
            // Built on first parcel use. serializeNulls keeps null fields as explicit keys in the
            // string.
            Moshi.Builder().build().adapter(RecommendBrandPrdResponse::class.java).serializeNulls()
        }

        override fun RecommendBrandPrdResponse.write(parcel: Parcel, flags: Int) {
            parcel.writeString(parcelAdapter.toJson(this))
        }

        /**
         * Throws if the parcel holds no string or the JSON is the literal null.
         */
        override fun create(parcel: Parcel): RecommendBrandPrdResponse =
            parcelAdapter.fromJson(parcel.readString()!!)!!
    }
}
