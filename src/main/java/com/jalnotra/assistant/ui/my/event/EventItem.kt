/*
 * Wraps an Event as an adapter item whose view type is its layout id; toItems maps a list one to
 * one and keeps its order.
 */
package com.jalnotra.assistant.ui.my.event

import com.jalnotra.assistant.R
import com.jalnotra.assistant.bean.Event
import com.velsavan.adapter.FeedbackItem

/** One event in the list of events. */
class EventItem(val event: Event) : FeedbackItem() {

    override fun getViewType() = R.layout.item_event

    companion object {
        fun toItems(data: List<Event>): List<EventItem> = data.map { EventItem(it) }
    }
}
