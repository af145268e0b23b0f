package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

/**
 * A row of the event tab's list: the number of events and the events, shown as the given view type.
 */
class Event(
    val eventCount: Int,
    items: List<EventItem>?,
    private val viewType: Int
) : BaseModel {
    /**
     * A null list becomes empty, so readers need no null check. eventCount is kept as given and
     * may differ from items.size.
     */
    val items: List<EventItem> = items ?: emptyList()

    override fun getValue(): Int = viewType
}
