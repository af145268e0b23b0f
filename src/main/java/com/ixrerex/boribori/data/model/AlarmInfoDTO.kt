package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only primary-constructor properties, and this class has none, so every field
 * set in the body is lost when an instance crosses a Parcel.
 */
@Parcelize
@JsonClass(generateAdapter = true)
class AlarmInfoDTO : Parcelable {

    @Json(name = "memNo")
    var memNo = 0

    @Json(name = "appVersion")
    var appVersion: String? = ""

    @Json(name = "userId")
    var userId: String? = ""

    @Json(name = "updateDt")
    var updateDt: String? = ""

    /**
     * Non-null String, so a JSON null for siteCd fails parsing instead of being stored.
     */
    @Json(name = "siteCd")
    var siteCd = ""

    @Json(name = "pushYnUserCmnts")
    var pushYnUserCmnts: String? = ""

    @Json(name = "pushYnCmntyCmnts")
    var pushYnCmntyCmnts: String? = "" // 푸시 - 커뮤니티 댓글

    @Json(name = "pushYnCmntsLike")
    var pushYnCmntsLike: String? = "" // 푸시 - 좋아요

    @Json(name = "pushYn")
    var pushYn: String? = ""

    @Json(name = "pushKey")
    var pushKey: String? = "" // 푸시 키

    @Json(name = "mktYn")
    var mktYn: String? = ""

    @Json(name = "smsYn")
    var smsYn: String? = ""

    @Json(name = "mktEmailYn")
    var mktEmailYn: String? = ""

    @Json(name = "mktNightYn")
    var mktNightYn: String? = ""

    @Json(name = "isAlarmType")
    var isAlarmType: String? = ""

    @Json(name = "isAlarm")
    var isAlarm: Int? = 0

    /**
     * Copies isAlarm's initial value, 0, once at construction; later changes to isAlarm are not
     * reflected here.
     */
    @Json(name = "isAlarmShipping")
    var isAlarmShipping: Int? = isAlarm

}
