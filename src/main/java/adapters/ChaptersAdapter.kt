/*
 * Shows the player's chapter titles in a list, one TextView row each, inflated from item_chapter.
 * The adapter keeps its own mutable list: setChapters empties and refills it, then redraws every
 * row. updateState stores the index to highlight and redraws, and onBindViewHolder makes only the
 * row at that index bold. A tap hands the row's position to onClick.
 */
package adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.secdigilib.R
import ui.mediaplayer.strategy.PlayerStrategy

/**
 * The player's chapters; a tap gives the chapter's index, and the chapter that plays shows in bold.
 */
class ChaptersAdapter(
    private val chapters: MutableList<PlayerStrategy.ChapterInfo>,
    private val context: Context,
    private val onClick: (Int) -> Unit
) : RecyclerView.Adapter<ChaptersAdapter.ChapterViewHolder>() {

    /**
     * -1 matches no position, so no row is bold until updateState gives an index.
     */
    private var currentIndex = -1

    class ChapterViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChapterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chapter, parent, false) as TextView)

    override fun onBindViewHolder(holder: ChapterViewHolder, position: Int) {
        holder.view.text = chapters[position].title
        holder.view.setTypeface(null, if (position == currentIndex) Typeface.BOLD else Typeface.NORMAL)
        /**
         * The position is read when the tap happens, not when the row is bound, so it still fits
         * if rows moved after binding.
         */
        holder.view.setOnClickListener { onClick(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = chapters.size

    fun setChapters(chapters: List<PlayerStrategy.ChapterInfo>) {
        // The list given to the constructor is emptied and refilled in place, not swapped for a
        // new one.
        this.chapters.clear()
        this.chapters.addAll(chapters)
        notifyDataSetChanged()
    }

    /** Marks the chapter that plays. */
    fun updateState(isPlaying: Boolean, index: Int) {
        // Any index is accepted; one outside 0 until the list's size simply leaves every row
        // normal.
        currentIndex = index
        notifyDataSetChanged()
    }
}
