package velvitro.reader_kotlin.ui.events.adapter

import android.view.View
import velvitro.reader.domain.events.Event

/** What the events' list tells its screen: an event opened, or its menu asked for (from view). */
interface EventAdapterListener {
    fun onItemClick(event: Event)
    fun onItemMenuClick(event: Event, view: View)
}
