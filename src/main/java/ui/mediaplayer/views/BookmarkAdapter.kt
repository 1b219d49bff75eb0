/*
 * Shows bookmarks in a RecyclerView, each row with its title, one-based chapter number and
 * position as elapsed time. Row taps hand the bookmark to onBookmarkClick. Delete taps report the
 * row's current position through onDeleteClick, then remove that item and animate it out. The
 * adapter keeps the list it was given rather than a copy, so deletes and setBookmarks change that
 * same list.
 */
package ui.mediaplayer.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BookmarkItemBinding
import app.loans.Bookmark
import es.velvitro.secdigilib.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import utils.formatTimeContentDescription

class BookmarkAdapter(
    values: MutableList<Bookmark>,
    private val onDeleteClick: (Int) -> Unit,
    private val onBookmarkClick: (Bookmark) -> Unit
) :
    RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder>() {

    private val bookmarks: MutableList<Bookmark> = values
    private val timeFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
        // Formats an elapsed time, so the local time zone offset must not apply
        timeZone = TimeZone.getTimeZone("UTC")
    }
    /**
     * Used from one hour up, where "mm:ss" would drop the hours; H is unpadded, so 3725 seconds
     * shows as 1:02:05.
     */
    private val hourTimeFormat = SimpleDateFormat("H:mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    inner class BookmarkViewHolder(binding: BookmarkItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val root: View = binding.root
        val titleView = binding.title
        val chapterView = binding.chapter
        val deleteButton = binding.delete
        val timeView = binding.time
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookmarkViewHolder {

        return BookmarkViewHolder(
            BookmarkItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: BookmarkViewHolder, position: Int) {
        val bookmark: Bookmark = bookmarks[position]
        holder.root.setOnClickListener {
            onBookmarkClick(bookmark)
        }
        holder.titleView.text = bookmark.title
        holder.chapterView.text = holder.root.context.getString(
            R.string.STRING_CHAPTER_READ_FORMAT,
            bookmark.chapterIndex + 1
        )
        holder.deleteButton.setOnClickListener {
            // The bound position goes stale once earlier items are removed
            val currentPosition = holder.adapterPosition
            // NO_POSITION means the holder is no longer bound to an item, so a tap then does
            // nothing.
            if (currentPosition != RecyclerView.NO_POSITION) {
                // The callback runs before the removal, so it gets the index the bookmark still
                // has.
                onDeleteClick(currentPosition)
                bookmarks.removeAt(currentPosition)
                notifyItemRemoved(currentPosition)
            }
        }
        // 125 seconds gives 02:05, and 3600 or more switches formats; seconds become epoch
        // milliseconds, which the UTC formatters render as elapsed time.
        holder.timeView.text = (if (bookmark.timeSeconds >= 3600) hourTimeFormat else timeFormat)
            .format(Date(bookmark.timeSeconds * 1000))
        holder.timeView.contentDescription =
            formatTimeContentDescription(
                holder.root.context,
                bookmark.timeSeconds * 1000
            )
    }

    fun setBookmarks(bookmarks: List<Bookmark>) {
        this.bookmarks.clear()
        this.bookmarks.addAll(bookmarks)
        // Any part of the list may have changed, so every row is rebound instead of animated.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = bookmarks.size

}
