/*
 * Parcelable, Moshi-serialisable bucket whose mutable strings default to empty and isChecked to
 * false.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class SizeBuckets(
    var key: String? = "",
    var name: String? = "",
    var grp: String? = "",
    var isChecked: Boolean = false
) : Parcelable
