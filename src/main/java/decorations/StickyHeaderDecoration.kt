package decorations

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the header of the list's top row on top of the list, pushed up by the next header as it
 * arrives.
 */
class StickyHeaderDecoration(private val provider: StickyHeaderProvider) : RecyclerView.ItemDecoration() {

    /** The rows of a list with headers: which are headers, and a header's view. */
    interface StickyHeaderProvider {
        fun isHeader(position: Int): Boolean
        fun headerView(position: Int, parent: ViewGroup): View
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val top = parent.getChildAt(0) ?: return
        val position = parent.getChildAdapterPosition(top)
        // A header row that is whole at the top shows itself
        if (position == RecyclerView.NO_POSITION || provider.isHeader(position) && top.top >= 0) return
        val headerPosition = (position downTo 0).firstOrNull(provider::isHeader) ?: return
        val header = provider.headerView(headerPosition, parent)
        header.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.AT_MOST)
        )
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
        val next = (1 until parent.childCount).map(parent::getChildAt)
            .firstOrNull { provider.isHeader(parent.getChildAdapterPosition(it)) && it.top < header.height }
        canvas.save()
        canvas.translate(0f, next?.let { (it.top - header.height).toFloat() } ?: 0f)
        header.draw(canvas)
        canvas.restore()
    }
}
