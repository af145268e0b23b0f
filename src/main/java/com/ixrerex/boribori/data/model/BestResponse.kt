package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class BestResponse : Parcelable{

    /**
     * Nullable with no default, so it stays null when the response omits it.
     */
    @Json(name = "errCode")
    var errCode: String? = null

    @Json(name = "data")
    var data: List<BestProductDTO>? = null
}
