package bindings

import android.app.Activity
import android.content.ContextWrapper
import android.text.format.Formatter
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.google.android.material.progressindicator.CircularProgressIndicator
import domain.FormatIcon
import es.velvitro.secdigilib.R
import velvitro.reader.utils.glide.GlideHelper

/** Shows the view when visible is true, else removes it from the layout. */
fun updateVisibility(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Loads the image of url (or, when it has none, of fallbackUrl) into the view over the
 * placeholder; the other arguments (sizes, corners, error image ...) keep their defaults when null.
 */
fun loadImage(
    view: ImageView, fallbackUrl: LiveData<String>?, url: LiveData<String>?, placeholder: Int?, error: Int?,
    width: Int?, height: Int?, corners: Int?, centerCrop: Boolean?
) {
    GlideHelper.getInstance().loadImage(url?.value ?: fallbackUrl?.value, view, placeholder ?: R.drawable.placeholder_image)
}

fun setIconFormat(view: ImageView, icon: FormatIcon) {
    view.setImageResource(icon.icon)
}

fun bindText(view: TextView, text: LiveData<String>) {
    view.text = text.value
}

/** visibility is one of View.VISIBLE, INVISIBLE or GONE. */
fun bindVisibility(view: View, visibility: LiveData<Int>) {
    view.visibility = visibility.value ?: View.GONE
}

/** Shows a size in bytes the short way (1.2 MB). */
fun bindSize(view: TextView, size: LiveData<Long>) {
    view.text = Formatter.formatShortFileSize(view.context, size.value ?: 0)
}

/** Shows the message of the string resource, when there is one (0: none). */
fun bindErrorMessage(view: TextView, message: LiveData<Int>) {
    message.value?.takeIf { it != 0 }?.let { view.setText(it) }
}

fun bindCircleProgress(view: CircularProgressIndicator, progress: LiveData<Int>) {
    view.progress = progress.value ?: 0
}

/** Sets the bar's progress, and its maximum when max is given. */
fun bindProgressBar(view: ProgressBar, progress: LiveData<Int>, max: Int?) {
    max?.let { view.max = it }
    view.progress = progress.value ?: 0
}

/** The activity the view is shown in, or null when its context leads to none. */
fun View.findActivity(): FragmentActivity? {
    var context = context
    while (context is ContextWrapper) {
        if (context is Activity) return context as? FragmentActivity
        context = context.baseContext
    }
    return null
}
