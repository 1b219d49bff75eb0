package velvitro.reader.utils.widgets.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import listadapter.BaseListAdapter
import viewholder.BaseViewHolder

/**
 * A list that asks for its next page (OnLoadMoreListener) when its last row shows, and whose rows
 * a long press drags to another place, which its adapter is told of when it is an
 * OnItemMoveListener.
 */
class PaginationRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    interface OnItemMoveListener {
        fun onItemMoved(fromPosition: Int, toPosition: Int)
    }

    /** An adapter that loads its rows page by page: offset is the first row wanted. */
    interface Listener {
        fun requestPage(offset: Int, limit: Int)
    }

    fun interface OnLoadMoreListener {
        fun onLoadMore()
    }

    var loadMoreListener: OnLoadMoreListener? = null

    init {
        layoutManager = LinearLayoutManager(context)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val last = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                if (last >= 0 && last == (adapter?.itemCount ?: 0) - 1) loadMoreListener?.onLoadMore()
            }
        })
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean {
                val from = viewHolder.bindingAdapterPosition
                val to = target.bindingAdapterPosition
                (adapter as? BaseListAdapter<*>)?.moveItem(from, to)
                (adapter as? OnItemMoveListener)?.onItemMoved(from, to)
                return true
            }

            override fun onSwiped(viewHolder: ViewHolder, direction: Int) = Unit

            override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) (viewHolder as? BaseViewHolder)?.onDragStart()
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                (viewHolder as? BaseViewHolder)?.onDragEnd()
            }
        }).attachToRecyclerView(this)
    }
}
