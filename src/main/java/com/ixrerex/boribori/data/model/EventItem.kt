package com.ixrerex.boribori.data.model

/**
 * One event (plan) of the event tab, made from a PlanDispList: image, title, description, link, period and flag.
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
