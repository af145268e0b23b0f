/*
 * Parcelable holder for the JSON keys "data" and "errorCode" of a search auto-complete reply; both
 * stay null unless set.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class SearchAutoCompleteResponse : Parcelable {
    @Json(name = "data")
    var data: SearchAutoCompleteListDTO? = null

    @Json(name = "errorCode")
    var errorCode: String? = null
}
