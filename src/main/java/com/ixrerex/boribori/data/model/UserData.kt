/*
 * Holds a user's account, consent, child and activity fields as mutable properties that Moshi
 * reads and writes under the key in each Json annotation. Nearly all of them are nullable Strings
 * defaulting to null, so an absent key leaves null.
 */
package com.ixrerex.boribori.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has an explicit Json name, so renaming a Kotlin property leaves its JSON key
 * unchanged.
 */
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
class UserData {
    @Json(name = "adultYn")
    var adultYn: String? = null

    @Json(name = "children_age")
    var children_age: String? = null

    @Json(name = "children_gender")
    var children_gender: String? = null

    @Json(name = "children_info_status")
    var children_info_status: String? = null

    @Json(name = "children_registered_count")
    var children_registered_count: String? = null

    /**
     * Counts and amounts such as cpnCnt, saveAmt and total_purchases_count are kept as text, so
     * any arithmetic must parse them and cope with null or non-numeric values.
     */
    @Json(name = "cpnCnt")
    var cpnCnt: String? = null

    @Json(name = "days_from_last_visit")
    var days_from_last_visit: String? = null

    @Json(name = "days_from_sign_up")
    var days_from_sign_up: String? = null

    @Json(name = "defaultAddr")
    var defaultAddr: String? = null

    @Json(name = "ems_consent_status")
    var ems_consent_status: String? = null

    @Json(name = "favorite_brands")
    var favorite_brands: String? = null

    @Json(name = "gender")
    var gender: String? = null

    @Json(name = "guestNo")
    var guestNo: String? = null

    @Json(name = "homeAgeTabNm")
    var homeAgeTabNm: String? = null

    @Json(name = "isAlarm")
    var isAlarm: String? = null

    /**
     * Non-null with a default of false: an absent key keeps false, but a JSON null cannot be
     * stored here.
     */
    @Json(name = "isAutoLogin")
    var isAutoLogin: Boolean = false

    @Json(name = "loginType")
    var loginType: String? = null

    @Json(name = "login_status")
    var login_status: String? = null

    @Json(name = "marketing_consent_status")
    var marketing_consent_status: String? = null

    @Json(name = "memNo")
    var memNo: String? = null

    @Json(name = "member_age")
    var member_age: String? = null

    @Json(name = "member_grade")
    var member_grade: String? = null

    @Json(name = "name")
    var name: String? = null

    @Json(name = "night_consent_status")
    var night_consent_status: String? = null

    @Json(name = "push_consent_status")
    var push_consent_status: String? = null

    @Json(name = "reviewCnt")
    var reviewCnt: String? = null

    @Json(name = "saveAmt")
    var saveAmt: String? = null

    @Json(name = "sign_method")
    var sign_method: String? = null

    @Json(name = "sign_up_date")
    var sign_up_date: String? = null

    @Json(name = "sms_consent_status")
    var sms_consent_status: String? = null

    @Json(name = "total_purchases_count")
    var total_purchases_count: String? = null

    @Json(name = "total_purchases_revenue")
    var total_purchases_revenue: String? = null

    @Json(name = "userAge")
    var userAge: String? = null

    @Json(name = "userId")
    var userId: String? = null

    /**
     * Non-nullable, unlike most fields, so a JSON null cannot be assigned; an absent key keeps the
     * default.
     */
    @Json(name = "jwt")
    var jwt: String = ""

    /**
     * The only Int field; it is nullable yet defaults to 0, so an absent key leaves 0 rather than
     * null.
     */
    @Json(name = "loginYn")
    var loginYn: Int? = 0
}
