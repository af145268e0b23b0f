/*
 * A Moshi-parsed, parcelable record that pairs a brand code with that brand's products.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.ArrayList

@JsonClass(generateAdapter = true)
@Parcelize
class BrandProduct : Parcelable {
    @Json(name = "brandCd")
    var brandCd: String? = ""

    /**
     * Starts as an empty list, and it stays empty when the JSON has no products key.
     */
    @Json(name = "products")
    var products: List<BestProductDTO> = ArrayList<BestProductDTO>()
}
