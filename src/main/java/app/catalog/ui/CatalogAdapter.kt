/*
 * Shows catalog items in a RecyclerView, one row per item, filling each row's title, header and
 * nested record list from a view model owned by that row's holder. setItems replaces the backing
 * list and rebinds every row. Taps on a row's title or header pass that row's item to
 * itemClickListener, and taps inside its record list go to recordClickListener.
 */
package app.catalog.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.catalog.model.CatalogItem
import app.databinding.CatalogItemBinding
import app.ui.extensions.setContentDescriptionText
import extensions.setVisible
import app.util.dp
import es.velvitro.secdigilib.R
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogItemViewModel
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel

class CatalogAdapter : RecyclerView.Adapter<CatalogAdapter.ItemViewHolder>() {
    /**
     * Backing list that binds and clicks index by position; only setItems follows a change with a
     * notify call.
     */
    val items = ArrayList<CatalogItem>()

    /**
     * Read at click time, so it can be set after rows exist; while it is null, record taps do
     * nothing.
     */
    var recordClickListener: ((RecordAdapterModel) -> Unit)? = null
    var itemClickListener: ((CatalogItem) -> Unit)? = null

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CatalogItemBinding.inflate(inflater, parent, false)

        return ItemViewHolder(binding)
    }

    fun setItems(items: List<CatalogItem>) {
        // Equal contents return early; this also keeps a call that passes this same list from
        // emptying it through clear.
        if (items == this.items)
            return
        this.items.clear()
        this.items.addAll(items)
        // Every row is rebound, which also recomputes the extra last-row margin set in bind.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemId(position: Int) = items[position].id

    inner class ItemViewHolder(private val binding: CatalogItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * One view model per holder, reused for each item the recycled row is bound to.
         */
        private val viewModel: CatalogItemViewModel = CatalogItemViewModel()

        init {
            binding.titleText.setOnClickListener { onNavigateClick(it) }
            binding.navigateToHeader.setOnClickListener { onHeaderClick(it) }
            binding.recordListView.setOnItemClickResource { recordClickListener?.invoke(it) }
        }

        private fun onNavigateClick(view: View) {
            val position = bindingAdapterPosition
            // A holder with no position, such as during a layout change, is ignored instead of
            // indexing the list.
            if (position == RecyclerView.NO_POSITION) return
            val item = items[position]
            itemClickListener?.invoke(item)
        }

        private fun onHeaderClick(view: View) {
            val position = bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return
            val item = items[position]
            itemClickListener?.invoke(item)
        }

        fun bind(item: CatalogItem) {
            // Extra bottom space under the last item of the list
            if (adapterPosition == (itemCount - 1)) {
                // Recycled rows may carry the last-row margin, so every other row resets it to
                // zero.
                val params = itemView.layoutParams as RecyclerView.LayoutParams
                val dp16 = dp(16)
                params.setMargins(0, 0, 0, dp16)
            } else {
                (itemView.layoutParams as RecyclerView.LayoutParams).setMargins(0, 0, 0, 0)
            }

            val formatString = itemView.context.getString(R.string.STRING_NAVIGATE_TO_LABEL)

            val contentDescription = String.format(formatString, item.name)
            // The view model is bound to this row before any of its values are read below.
            viewModel.bind(itemView, item, contentDescription)

            binding.navigateToHeader.setContentDescriptionText(viewModel.navigateContentDescription)
            binding.navigateToHeader.setVisible(viewModel.visibilityNavigate)

            val records = viewModel.records.value
            // With no records value, the record list is left as it was.
            if (records != null) binding.recordListView.setRecordItems(records)

            binding.titleText.text = viewModel.title.value
        }
    }
}
