/*
 * Models a JSON object with a single "flag" string, which stays empty when the key is absent.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FlagData {
    @Json(name = "flag")
    var flag = ""
}
