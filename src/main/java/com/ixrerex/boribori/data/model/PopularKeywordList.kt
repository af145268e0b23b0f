/*
 * Models a keyword entry with a count, id, weight and optional keyword and range text, filled from
 * JSON by a generated Moshi adapter. Parcelling goes through the hand-written companion Parceler,
 * so the order of calls in write and create defines the parcel layout.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class PopularKeywordList : Parcelable {
    @Json(name = "count") var count: Int = 0
    @Json(name = "id") var id: Int = 0
    @Json(name = "keyword") var keyword: String? = null
    @Json(name = "range") var range: String? = null
    @Json(name = "weight") var weight: Int = 0

    companion object : Parceler<PopularKeywordList> {
        override fun PopularKeywordList.write(parcel: Parcel, flags: Int) {
            parcel.writeInt(count)
            parcel.writeInt(id)
            parcel.writeString(keyword)
            parcel.writeString(range)
            parcel.writeInt(weight)
        }

        /**
         * Fields are read in exactly the order write puts them; changing one side without the
         * other shifts values into the wrong fields.
         */
        override fun create(parcel: Parcel): PopularKeywordList = PopularKeywordList().apply {
            count = parcel.readInt()
            id = parcel.readInt()
            keyword = parcel.readString()
            range = parcel.readString()
            weight = parcel.readInt()
        }
    }
}
