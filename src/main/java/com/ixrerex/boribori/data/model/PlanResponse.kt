/*
 * Carries a data object, defaulting to a new PlanDataTemplate, plus a nullable error code, and is
 * Parcelable via Parcelize.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class PlanResponse : Parcelable {

    @Json(name = "data")
    var data: PlanDataTemplate? = PlanDataTemplate()

    @Json(name = "errorCode")
    var errorCode: String? = null

}
