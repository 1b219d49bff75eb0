/*
 * Lays records out in a horizontal carousel through its own private adapter. setRecordItems copies
 * the given items into records and rebinds all rows, and each row shows its title and cover and
 * reports a tap to the listener set by setOnItemClickResource. The adapter and the rows read this
 * view's fields directly, so the listener may be set before or after the items.
 */
package velvitro.reader_kotlin.ui.commons.recordlistview.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.secdigilib.R
import velvitro.reader.utils.glide.GlideHelper
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel

/**
 * A carousel of titles: a horizontal row of covers with their titles; a tap on one hands it to the
 * item click listener.
 */
class RecyclerRecordsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private val records = ArrayList<RecordAdapterModel>()
    private var itemClickListener: ((RecordAdapterModel) -> Unit)? = null

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = RecordsAdapter()
    }

    fun setOnItemClickResource(listener: (RecordAdapterModel) -> Unit) {
        itemClickListener = listener
    }

    /**
     * The items are copied, so later changes to the caller's list do not show until this is called
     * again; an empty list clears the carousel.
     */
    fun setRecordItems(items: List<RecordAdapterModel>) {
        records.clear()
        records.addAll(items)
        adapter?.notifyDataSetChanged()
    }

    private inner class RecordsAdapter : Adapter<RecordHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RecordHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_record_carousel, parent, false))

        override fun onBindViewHolder(holder: RecordHolder, position: Int) = holder.bind(records[position])

        override fun getItemCount() = records.size
    }

    private inner class RecordHolder(view: View) : ViewHolder(view) {
        private val cover: ImageView = view.findViewById(R.id.ivCover)
        private val title: TextView = view.findViewById(R.id.tvTitle)

        fun bind(record: RecordAdapterModel) {
            title.text = record.title
            cover.contentDescription = record.title
            GlideHelper.getInstance().loadImage(record.coverUrl, cover, R.drawable.placeholder_image)
            // The listener is read when the tap happens, so a tap before any listener is set does
            // nothing.
            itemView.setOnClickListener { itemClickListener?.invoke(record) }
        }
    }
}
