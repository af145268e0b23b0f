package com.ixrerex.boribori.data.model

/**
 * One event/plan card of the event list, made from a PlanDispList entry.
 */
data class EventItem(
    val imageUrl: String,
    val title: String,
    val content: String?,
    val link: String,
    val startDate: String,
    val endDate: String,
    val flagCode: String?
)
