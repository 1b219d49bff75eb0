package extensions

import android.view.View

/** Shows the view, or removes it from the layout (GONE). */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** The text a screen reader reads for the view. */
fun View.setAccessibleDescription(description: String) {
    contentDescription = description
}

/** Tints the text's drawables with the colour resource. */
fun android.widget.TextView.setTextColorBackground(color: Int) {
    androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(
        this, android.content.res.ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(context, color))
    )
}

/** Shows the drawable resource. */
fun android.widget.ImageView.setImageRes(res: Int) = setImageResource(res)
