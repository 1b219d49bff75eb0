package listadapter

import android.view.View
import androidx.annotation.PluralsRes
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import viewholder.BaseViewHolder

/**
 * A list that arrives a page at a time and whose rows can be selected: a long press selects a
 * row (or leaves it), and while some are selected a tap does the same; the number selected is
 * announced. deleteSelected hands the selected items to onItemsDeleted.
 */
abstract class BaseListAdapter<VH : BaseViewHolder> : RecyclerView.Adapter<VH>() {

    protected val itemsList = mutableListOf<Any?>()
    private val selected = mutableSetOf<Any>()
    private var recyclerView: RecyclerView? = null

    /** Told how many rows are selected each time that changes. */
    var selectionListener: ((Int) -> Unit)? = null

    abstract fun onItemsDeleted(deletedItems: List<*>)

    /** The visibility of the rows' action buttons. */
    abstract fun setCurrentPosition(currentPosition: Int)

    /** A tap on the row when none is selected. */
    abstract fun onItemClick(view: View?)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun getItemCount() = itemsList.size

    fun getItem(position: Int): Any? = itemsList.getOrNull(position)

    /** The items from fromIndex on are those of the page (the earlier ones stay). */
    protected fun updateItems(fromIndex: Int, items: List<Any?>) {
        itemsList.subList(fromIndex.coerceAtMost(itemsList.size), itemsList.size).clear()
        itemsList.addAll(items)
        notifyDataSetChanged()
    }

    /** Moves a row while it is dragged. */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        Collections.swap(itemsList, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    protected fun handleLongClick(view: View, @PluralsRes plural: Int) {
        val holder = recyclerView?.findContainingViewHolder(view) as? BaseViewHolder ?: return
        val item = view.tag ?: return
        if (holder.isItemSelected()) {
            holder.onSwipeLeft()
            selected.remove(item)
        } else {
            holder.onSwipeRight()
            selected.add(item)
        }
        view.announceForAccessibility(view.resources.getQuantityString(plural, selected.size, selected.size))
        selectionListener?.invoke(selected.size)
    }

    protected fun handleClick(view: View, @PluralsRes plural: Int) {
        if (selected.isEmpty()) onItemClick(view) else handleLongClick(view, plural)
    }

    /** Hands the selected items to onItemsDeleted; no row stays selected. */
    fun deleteSelected() {
        val items = itemsList.filter { it in selected }
        selected.clear()
        recyclerView?.let { list ->
            (0 until list.childCount).forEach { (list.getChildViewHolder(list.getChildAt(it)) as BaseViewHolder).onSwipeLeft() }
        }
        selectionListener?.invoke(0)
        onItemsDeleted(items)
    }

    protected fun scrollToPosition(position: Int) {
        if (position >= 0) recyclerView?.scrollToPosition(position)
    }
}
