/*
 * Holds one user's login, sign-up, purchase, consent, grade and family attributes, all as nullable
 * strings, for conversion to and from JSON.
 */
package com.ixrerex.boribori.data.model.localdb

import com.squareup.moshi.JsonClass

/**
 * Moshi maps JSON keys to these snake_case property names as written, and a missing key keeps the
 * empty-string default while an explicit JSON null gives null. Only login_status and user_id are
 * fixed after construction.
 */
@JsonClass(generateAdapter = true)
data class UserInfo (
    val login_status: String? = "",
    val user_id : String? = "",

    var sign_up_date : String? = "",
    var sign_method : String? = "",
    var days_from_sign_up : String? = "",
    var days_from_last_visit : String? = "",
    var total_purchases_count : String? = "",
    var total_purchases_revenue : String? = "",
    var marketing_consent_status : String? = "",
    var push_consent_status : String? = "",
    var sms_consent_status : String? = "",
    var ems_consent_status : String? = "",
    var night_consent_status : String? = "",
    var member_grade : String? = "",
    var member_gender : String? = "",
    var member_age : String? = "",
    var children_info_status : String? = "",
    var children_count : String? = "",
    var favorite_brands : String? = "",
)
