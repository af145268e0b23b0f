/*
 * Holds one selectable size filter with its group and SizeBuckets options, and can pass through a
 * Parcel.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SizeFilter(
    var type: String = "",
    var group: String? = null,
    var buckets: List<SizeBuckets>? = null,
    var isChecked: Boolean = false) : Parcelable {
}
