/*
 * Carries one request record of nine nullable string fields plus a required Event, serialized
 * through a generated Moshi adapter.
 */
package com.ixrerex.boribori.data.model.localdb

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class RequestData(
    val pcid: String?,
    val partnerid: String?,
    val deviceid: String?,
    val sessionid: String?,
    val mem_no: String?,
    val ref: String?,
    val ref_history: String?,
    val now: String?,
    val event: Event,
    val app_ver: String?
)
