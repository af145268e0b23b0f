/*
 * Holds one push message's fields as strings, each bound to its JSON key for a Moshi adapter;
 * every field starts as an empty string, so a key missing from the input leaves it empty.
 */
package com.ixrerex.boribori.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
class Push {

    @Json(name = "push_type")
    var push_type: String = ""

    @Json(name = "image")
    var image: String = ""

    @Json(name = "isopen")
    var isopen: String = ""

    @Json(name = "site_cd")
    var site_cd: String = ""

    @Json(name = "seqno")
    var seqno: String = ""

    @Json(name = "send_dt")
    var send_dt: String = ""

    @Json(name = "link")
    var link: String = ""

    @Json(name = "mem_no")
    var mem_no: String = ""

    @Json(name = "title")
    var title: String = ""

    @Json(name = "message")
    var message: String = ""
}
