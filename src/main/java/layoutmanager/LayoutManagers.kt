package layoutmanager

import android.content.Context
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

/** Lays the rows out in the given number of columns. */
class SpanLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount)

/** A list that sizes to its rows (wrap_content inside a scroll); vertical unless told otherwise. */
class WrapLinearLayoutManager @JvmOverloads constructor(
    context: Context?,
    orientation: Int = VERTICAL,
    reverseLayout: Boolean = false,
) : LinearLayoutManager(context, orientation, reverseLayout)

/** Animates the rows as they are added, removed or changed. */
class CommentItemAnimator : DefaultItemAnimator()
