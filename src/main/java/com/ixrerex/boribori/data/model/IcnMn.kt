/*
 * Moshi model holding one nullable string read from the JSON key "flag", null when absent.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IcnMn(@field:Json(name = "flag") var flag: String? = null)
