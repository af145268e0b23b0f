/*
 * A Moshi-parsed, parcelable response that carries an error code and a list of product groups, one
 * per brand.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.ArrayList

@JsonClass(generateAdapter = true)
@Parcelize
class BrandProductResponse : Parcelable {
    @Json(name = "errorCode")
    var errorCode: String? = null

    /**
     * Empty by default, so a missing data key leaves no groups.
     */
    @Json(name = "data")
    var data: List<BrandProduct> = ArrayList<BrandProduct>()
}
