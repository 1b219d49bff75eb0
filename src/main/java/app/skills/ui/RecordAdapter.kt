/*
 * Shows catalog records as rows with a cover image and a title. setRecords replaces the list and
 * redraws every row, and a tap on a row passes that row's record to onRecordClick when one is set.
 */
package app.skills.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemRecordBinding
import app.model.CatalogRecord
import extensions.loadImage

class RecordAdapter : RecyclerView.Adapter<RecordAdapter.RecordViewHolder>() {

    var onRecordClick: ((CatalogRecord) -> Unit)? = null

    private var records: List<CatalogRecord> = emptyList()

    inner class RecordViewHolder(private val binding: ItemRecordBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(record: CatalogRecord) {
            binding.cover.loadImage(record.coverImageUrl)
            binding.recordTitle.text = record.title

            // The listener is reassigned on every bind so that a recycled view reports the record
            // it now shows, not one it showed earlier.
            binding.root.setOnClickListener {
                onRecordClick?.invoke(record)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        val binding = ItemRecordBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RecordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        holder.bind(records[position])
    }

    override fun getItemCount(): Int = records.size

    /**
     * There is no diffing: any new list, even an identical one, triggers a full rebind.
     */
    fun setRecords(records: List<CatalogRecord>) {
        this.records = records
        notifyDataSetChanged()
    }
}
