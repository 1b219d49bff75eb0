package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A gap of the given pixels below each row of a list. */
open class SpacingItemDecoration(private val spacePx: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = spacePx
    }
}

/** The same gap, by the name the bookmarks list uses. */
class SpaceItemDecoration(spacePx: Int) : SpacingItemDecoration(spacePx)
