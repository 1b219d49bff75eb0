package extensions

import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.lifecycle.LiveData
import com.bumptech.glide.Glide

/** Checks the button as the value holds when called (unchecked while it has none). */
fun CompoundButton.bindChecked(checked: LiveData<Boolean>) {
    isChecked = checked.value == true
}

/** Shows the view with the visibility the value holds when called (GONE while it has none). */
fun View.setVisibleIf(visibility: LiveData<Int>) {
    this.visibility = visibility.value ?: View.GONE
}

/** Shows the view when visible holds, else gives it the hidden visibility (GONE or INVISIBLE). */
fun View.setVisibleOrGoneIf(visible: Boolean, hidden: Int = View.GONE) {
    visibility = if (visible) View.VISIBLE else hidden
}

/**
 * Loads the image at the url the value holds when called, in place of placeholder while it
 * loads; the other options of the image (size, shape ...) are left as the view has them.
 */
fun ImageView.loadImage(placeholder: Int?, url: LiveData<String>?, vararg options: Any?) {
    val request = Glide.with(this).load(url?.value)
    (placeholder?.let { request.placeholder(it) } ?: request).into(this)
}
