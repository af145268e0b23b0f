/*
 * Parcelable page of PlanDispList entries with a total count; the list defaults to empty and the
 * count to 0.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class PlanDataTemplate : Parcelable {

    @Json(name = "planDispList")
    var planDispList: List<PlanDispList> = mutableListOf()

    @Json(name = "totalCnt")
    var totalCnt: Int? = 0
}
