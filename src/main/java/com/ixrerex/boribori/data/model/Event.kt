package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

/**
 * One row of the event/plan list (LnbEventFragment): the events with their count, shown as the
 * row type viewType (event list or copyright footer).
 */
class Event(
    val eventCount: Int,
    items: List<EventItem>?,
    private val viewType: Int
) : BaseModel {
    /** The events of the row; none when the list is missing. */
    val items: List<EventItem> = items.orEmpty()

    override fun getValue(): Int = viewType
}
