/*
 * Holds one nullable URL string, empty by default, mapped from previewReplayLiveUrl and
 * parcelable.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class Stream : Parcelable {

    @Json(name = "previewReplayLiveUrl")
    var previewReplayLiveUrl: String? = ""
}
