/*
 * Copies the experiences given to submit and binds each one to a row showing its title and a
 * carousel of its records. A tap anywhere in a row's carousel passes that row's id to
 * onExperienceSelected.
 */
package velvitro.reader_kotlin.ui.bookclub.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BookClubItemBinding
import app.records.toCatalogRecord
import app.records.toRecordUi
import bookclub.BookClubItem

/** The patron's learning experiences, one carousel of titles each; a tap on a title opens its experience. */
class BookClubAdapter : RecyclerView.Adapter<BookClubAdapter.ExperienceHolder>() {

    /**
     * submit copies the caller's list, so the caller's later changes reach the rows only at the
     * next submit.
     */
    private val items = ArrayList<BookClubItem>()
    /**
     * Taps do nothing until this is set; BookClubViewModel sets it to open the experience.
     */
    var onExperienceSelected: (String) -> Unit = {}

    fun submit(experiences: List<BookClubItem>) {
        items.clear()
        items.addAll(experiences)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ExperienceHolder(BookClubItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ExperienceHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size

    inner class ExperienceHolder(private val binding: BookClubItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BookClubItem) {
            binding.title.text = item.title.orEmpty()
            binding.carouselRecords.setRecordItems(item.records.orEmpty().map { it.toCatalogRecord().toRecordUi() })
            // A null id is passed as an empty string.
            binding.carouselRecords.setOnItemClickResource { onExperienceSelected(item.id.orEmpty()) }
        }
    }
}
