/*
 * Holds one member's push, marketing and SMS consent flags plus account and device identifiers as
 * mutable fields with defaults. AlarmInfoDTOJsonAdapter fills it from JSON by overwriting those
 * defaults, and the companion Parceler moves it between Android components. Because both paths
 * start from the no-argument constructor, any default set here is what a caller sees when the JSON
 * omits a key.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * This class has no primary-constructor properties, so the companion Parceler writes and reads
 * every field set in the body when an instance crosses a Parcel.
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
     * Unlike the other text fields this one is non-null, so create() replaces a null read from the
     * Parcel with an empty string.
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
     * Initialised once from isAlarm at construction, when isAlarm is still 0; later assignments to
     * isAlarm are not copied here, so setting isAlarm to 1 leaves this at 0 unless it is set
     * itself.
     */
    @Json(name = "isAlarmShipping")
    var isAlarmShipping: Int? = isAlarm

    companion object : Parceler<AlarmInfoDTO> {
        /**
         * The write order must match the read order in create() exactly, because a Parcel stores
         * values by position and not by name; adding a field means adding it at the same position
         * in both methods.
         */
        override fun AlarmInfoDTO.write(parcel: Parcel, flags: Int) {
            parcel.writeInt(memNo)
            parcel.writeString(appVersion)
            parcel.writeString(userId)
            parcel.writeString(updateDt)
            parcel.writeString(siteCd)
            parcel.writeString(pushYnUserCmnts)
            parcel.writeString(pushYnCmntyCmnts)
            parcel.writeString(pushYnCmntsLike)
            parcel.writeString(pushYn)
            parcel.writeString(pushKey)
            parcel.writeString(mktYn)
            parcel.writeString(smsYn)
            parcel.writeString(mktEmailYn)
            parcel.writeString(mktNightYn)
            parcel.writeString(isAlarmType)
            // writeValue rather than writeInt, because these two fields are Int? and writeValue
            // records a type tag that lets null survive the round trip.
            parcel.writeValue(isAlarm)
            parcel.writeValue(isAlarmShipping)
        }

        /**
         * Starts from a default instance and overwrites every field, so a null that was written
         * comes back as null rather than as the field's default.
         */
        override fun create(parcel: Parcel): AlarmInfoDTO = AlarmInfoDTO().apply {
            memNo = parcel.readInt()
            appVersion = parcel.readString()
            userId = parcel.readString()
            updateDt = parcel.readString()
            siteCd = parcel.readString() ?: ""
            pushYnUserCmnts = parcel.readString()
            pushYnCmntyCmnts = parcel.readString()
            pushYnCmntsLike = parcel.readString()
            pushYn = parcel.readString()
            pushKey = parcel.readString()
            mktYn = parcel.readString()
            smsYn = parcel.readString()
            mktEmailYn = parcel.readString()
            mktNightYn = parcel.readString()
            isAlarmType = parcel.readString()
            // readValue returns Any?, so the cast restores Int?; a null that was written reads
            // back as null.
            isAlarm = parcel.readValue(Int::class.java.classLoader) as Int?
            isAlarmShipping = parcel.readValue(Int::class.java.classLoader) as Int?
        }
    }

}
