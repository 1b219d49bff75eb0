package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of a BaseListAdapter: it shows whether it is selected (swiped right) or not (swiped
 * left), while it is dragged, and its action buttons.
 */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /** visibility is one of View.VISIBLE, INVISIBLE or GONE. */
    abstract fun setActionVisibility(visibility: Int)

    abstract fun isItemSelected(): Boolean

    abstract fun onSwipeRight()

    abstract fun onSwipeLeft()

    abstract fun onDragStart()

    abstract fun onDragEnd()
}
