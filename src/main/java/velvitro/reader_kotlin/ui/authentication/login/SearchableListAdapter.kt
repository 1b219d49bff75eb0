/*
 * Shows a list of strings in a RecyclerView and narrows it with a case-insensitive substring
 * filter. The filter swaps filteredItems and refreshes the whole list, and clicks are mapped back
 * to indexes in the full list.
 */
package velvitro.reader_kotlin.ui.authentication.login

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemBinding
import java.util.Locale

class SearchableListAdapter(
    private val items: List<String>,
    private val onItemClicked: (Int) -> Unit
) : RecyclerView.Adapter<SearchableListAdapter.TextViewHolder>(), Filterable {

    /**
     * Starts as the full list; only publishResults replaces it, and every bind and count reads it.
     */
    var filteredItems: List<String> = items

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        holder.itemNumberView.text = filteredItems[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
        val binding = ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TextViewHolder(binding, onItemClicked)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val queryString = constraint?.toString() ?: ""
                // An empty or null query restores the full list instead of filtering.
                val result = if (queryString.isEmpty()) {
                    items
                } else {
                    items.filter {
                        // Both sides are lowercased with Locale.ROOT, so the query "Ab" matches
                        // "cAB" regardless of the device language.
                        it.lowercase(Locale.ROOT).contains(queryString.lowercase(Locale.ROOT))
                    }
                }
                return FilterResults().apply { values = result }
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                @Suppress("UNCHECKED_CAST")
                filteredItems = results?.values?.let { it as List<String> } ?: arrayListOf()
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return filteredItems.size
    }

    inner class TextViewHolder(
        binding: ListItemBinding, private val itemClickListener: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        val itemNumberView: TextView = binding.itemNumber

        init {
            itemNumberView.setOnClickListener { v: View -> handleItemClick(this, v) }
        }

        // Reports the index in the unfiltered list, not the visible position
        private fun handleItemClick(holder: TextViewHolder, v: View) {
            // indexOf returns the first equal string, so with items ["a","b","a"] and filter "a",
            // tapping the second visible row reports 0, not 2.
            val position = items.indexOf(filteredItems[holder.bindingAdapterPosition])
            itemClickListener(position)

        }
    }
}
