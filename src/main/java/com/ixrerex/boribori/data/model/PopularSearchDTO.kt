package com.ixrerex.boribori.data.model

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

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
     * Builds a keyword-only entry; all other fields keep their defaults (0 or null).
     */
    constructor(keyword: String?, id: Int) : this() {
        this.id = id
        this.keyword = keyword
    }
}
