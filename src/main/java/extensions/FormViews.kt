package extensions

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import es.velvitro.secdigilib.R

/** Shows the view, or removes it from the layout. */
fun setVisibleOrGone(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

/** Colours a field's label as in error, or back to its normal colour. */
fun setLabelError(label: TextView, error: Boolean) {
    label.setTextColor(ContextCompat.getColor(label.context, if (error) R.color.login_error else R.color.login_text))
}
