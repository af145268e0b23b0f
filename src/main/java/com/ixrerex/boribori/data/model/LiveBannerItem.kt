/*
 * Holds one banner entry, with its link, image, text, corner, plan, date and view-type values all
 * as nullable strings, so it can travel between Android components.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only the primary-constructor properties, so a field declared in the class body
 * would be lost when parceled.
 */
@Parcelize
class LiveBannerItem (
    var connUrl: String?,
    var imageUrl: String?,
    var textCont: String?,
    var textCont2: String?,
    var textCont3: String?,
    var cornerTitle: String?,
    var cornerName: String?,
    var cornerDesc: String?,
    var dispDesc: String?,
    var planNo: String?,
    var startDate: String?,
    var endDate: String?,
    var viewType: String?,
) : Parcelable {
}
