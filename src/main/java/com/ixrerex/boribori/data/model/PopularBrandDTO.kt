/*
 * Describes one popular-brand entry that Moshi reads from and writes to JSON and that can be
 * passed through Android parcels. Every property has a default, so the class can be built empty
 * and filled field by field.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class PopularBrandDTO(
    @Json(name = "brand_no")
    var brand_no : String? = null,

    @Json(name = "count")
    var count : String? = null,

    @Json(name = "interval")
    var interval : String? = null,

    @Json(name = "tags")
    var tags : List<String>? = null,

    var viewType : Int = 0,

    @Json(name = "change")
    var change : Int? = -1,
    
    @Json(name = "rank")
    var rank : Int = 0,

    @Json(name = "brand_name")
    var brand_name : String? = null,

    @Json(name = "brand_cd")
    var brand_cd : String? = null,

    @Json(name = "appUrl")
    var appUrl : String? = null
) : Parcelable {
    /**
     * Starts from the all-defaults constructor, so brand_no, count, interval and tags stay null
     * and viewType stays 0, while change takes the given value, null included.
     */
    constructor(rank : Int, brand_name : String?, brand_cd : String?, change : Int?, appUrl : String?) : this() {
        this.rank = rank
        this.brand_name = brand_name
        this.brand_cd = brand_cd
        this.change = change
        this.appUrl = appUrl
    }
}
