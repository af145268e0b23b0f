/*
 * Holds the service type and device type strings; both are required and non-null.
 */
package com.ixrerex.boribori.data.model.localdb

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 1)
@JsonClass(generateAdapter = true)
data class PlatformInfo(
    val service_type: String,
    val device_type: String
) {}
