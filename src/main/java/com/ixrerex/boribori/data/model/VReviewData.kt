/*
 * Parcelable holder for one review item together with the page, store and corner text around it.
 * itemPosition and listPosition have no defaults, so every construction must supply them.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

@Parcelize
@StabilityInferred(parameters = 0)
data class VReviewData(
    var dynamicPageCode: String? = null,
    var storeName: String? = null,
    var cornerTitle: String? = null,
    var cornerName: String? = null,
    var cornerDesc: String? = null,
    var itemPosition: Int,
    var listPosition: Int,
    var reviewItem: BestReviewItem? = null
) : Parcelable
