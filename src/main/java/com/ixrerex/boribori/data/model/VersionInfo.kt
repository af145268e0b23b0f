/*
 * Moshi model for aos-prefixed and unprefixed current and update version strings. Every field
 * starts as an empty string, and VersionInfoJsonAdapter keeps that value for any key missing from
 * the JSON.
 */
package com.ixrerex.boribori.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
class VersionInfo {
    @Json(name = "aosCurrentVersion")
    var aosCurrentVersion: String = ""

    @Json(name = "aosUpdateVersion")
    var aosUpdateVersion: String = ""

    @Json(name = "currentVersion")
    var currentVersion: String = ""

    @Json(name = "updateVersion")
    var updateVersion: String = ""
}
