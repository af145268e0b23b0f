/*
 * Parcelable entry holding eight string properties keyed by their @Json names. Each starts as an
 * empty string, and only eventTag and planDesc are typed to accept null.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class PlanDispList : Parcelable {

    @Json(name = "planNo")
    var planNo = ""

    @Json(name = "planNm")
    var planNm = ""

    @Json(name = "dispStrDt")
    var dispStrDt = ""

    @Json(name = "dispEndDt")
    var dispEndDt = ""

    @Json(name = "searchImagePathFull")
	var searchImagePathFull = ""

	@Json(name = "planPath")
	var planPath = ""

    @Json(name = "eventTag")
    var eventTag: String? = ""

    @Json(name = "planDesc")
    var planDesc: String? = ""

}
