/*
 * Models a search entry with a keyword, id, weight, range, tags and a list of Source products,
 * filled from JSON by a generated Moshi adapter. viewType has no @Json annotation, so Moshi uses
 * its property name as the key. The companion Parceler writes and reads all eight fields in one
 * fixed order that both sides must keep in step.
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
class PopularSearchDTO() : Parcelable {
    @Json(name = "count") var count: Int = 0
    @Json(name = "products") var products: List<Source>? = null
    @Json(name = "range") var range: String? = null
    @Json(name = "tags") var tags: List<String>? = null
    var viewType: Int = 0
    @Json(name = "weight") var weight: Int = 0
    @Json(name = "id") var id: Int = 0
    @Json(name = "keyword") var keyword: String? = null

    /**
     * Sets only keyword and id; every other field keeps its default of 0 or null.
     */
    constructor(keyword: String?, id: Int) : this() {
        this.id = id
        this.keyword = keyword
    }

    companion object : Parceler<PopularSearchDTO> {
        override fun PopularSearchDTO.write(parcel: Parcel, flags: Int) {
            parcel.writeInt(count)
            parcel.writeList(products)
            parcel.writeString(range)
            parcel.writeStringList(tags)
            parcel.writeInt(viewType)
            parcel.writeInt(weight)
            parcel.writeInt(id)
            parcel.writeString(keyword)
        }

        override fun create(parcel: Parcel): PopularSearchDTO = PopularSearchDTO().apply {
            count = parcel.readInt()
            // readArrayList returns a raw ArrayList that is cast unchecked, loading elements with
            // the Source class loader; a null list written by writeList reads back as null.
            @Suppress("UNCHECKED_CAST")
            products = parcel.readArrayList(Source::class.java.classLoader) as List<Source>?
            range = parcel.readString()
            // Pairs with writeStringList, so null tags come back as null rather than an empty
            // list.
            tags = parcel.createStringArrayList()
            viewType = parcel.readInt()
            weight = parcel.readInt()
            id = parcel.readInt()
            keyword = parcel.readString()
        }
    }
}
