package velvitro.reader_kotlin.ui.events

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EventsHeaderBinding
import decorations.StickyHeaderDecoration
import es.velvitro.secdigilib.R
import velvitro.reader.domain.events.Event
import velvitro.reader_kotlin.ui.events.adapter.EventAdapterListener

/** A row of the events' list: the header of a day (event null) or an event of that day at time. */
data class EventItem(val day: String, val event: Event? = null, val time: String = "") {
    val isHeader: Boolean get() = event == null
}

/**
 * The events under their days' headers; the header of the top row's day stays on top (see
 * headerProvider).
 */
class EventsAdapter(
    private val items: ArrayList<EventItem>,
    private val context: Context,
    private val listener: EventAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun updateItems(newItems: List<EventItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /** The day header of each row, drawn over the list's top. */
    fun headerProvider() = object : StickyHeaderDecoration.StickyHeaderProvider {
        override fun headerView(position: Int, parent: ViewGroup): View =
            EventsHeaderBinding.inflate(LayoutInflater.from(context), parent, false).apply { text.text = items[position].day }.root

        override fun isHeader(position: Int) = items[position].isHeader
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = if (items[position].isHeader) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = Holder(
        if (viewType == 0) EventsHeaderBinding.inflate(LayoutInflater.from(context), parent, false).root
        else LayoutInflater.from(context).inflate(R.layout.item_event, parent, false)
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val event = item.event ?: return EventsHeaderBinding.bind(holder.itemView).text.setText(item.day)
        holder.itemView.findViewById<TextView>(R.id.eventTime).text = item.time
        holder.itemView.findViewById<TextView>(R.id.eventTitle).text = event.title
        holder.itemView.setOnClickListener { listener.onItemClick(event) }
        holder.itemView.findViewById<View>(R.id.eventMenu).setOnClickListener { listener.onItemMenuClick(event, it) }
    }
}
