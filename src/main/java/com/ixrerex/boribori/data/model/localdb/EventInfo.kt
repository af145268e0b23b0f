/*
 * Describes a clicked or shown item for an event; every field is a nullable string except
 * click_index.
 */
package com.ixrerex.boribori.data.model.localdb

import com.squareup.moshi.JsonClass

/**
 * EventInfoJsonAdapter serializes this class and fails when click_index is missing or null.
 */
@JsonClass(generateAdapter = true)
data class EventInfo(
    val content_title: String?,
    val content_type: String?,
    val content_slot_name: String?,
    val content_slot_index: String?,
    val click_index: String,
    val click_category: String?,
    val click_label: String?,
    val click_location: String?,
    val event_plan_id: String?,
    val event_plan_name: String?,
    val event_item_id: String?,
    val event_item_name: String?,
    val item_list_type: String?
)
