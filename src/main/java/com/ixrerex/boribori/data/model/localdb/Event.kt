/*
 * Holds one event: its name, user and platform info, optional event details, and an event_info_ml
 * that stays null until assigned.
 */
package com.ixrerex.boribori.data.model.localdb

import com.ixrerex.boribori.data.model.EventInfoMl
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Event(
    val event: String,
    val user_info: UserInfo,
    val platform_info: PlatformInfo,
    val event_info: EventInfo?,
    var event_info_ml: EventInfoMl? = null
)
