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
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.progressindicator.CircularProgressIndicator
import domain.FormatIcon
import es.velvitro.secdigilib.R

/** Shows the view when visible is true, else removes it from the layout. */
fun updateVisibility(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Loads the image of url (or, when it has none, of fallbackUrl) into the view over the
 * placeholder, with the error image (the placeholder when null), the size in pixels (when both
 * width and height are given), center-crop and the corners' radius in pixels; null keeps each default.
 */
fun loadImage(
    view: ImageView, fallbackUrl: LiveData<String>?, url: LiveData<String>?, placeholder: Int?, error: Int?,
    width: Int?, height: Int?, corners: Int?, centerCrop: Boolean?
) {
    val shown = placeholder ?: R.drawable.placeholder_image
    var request = Glide.with(view).load(url?.value ?: fallbackUrl?.value).placeholder(shown).error(error ?: shown)
    if (width != null && height != null) request = request.override(width, height)
    val transformations = listOfNotNull(CenterCrop().takeIf { centerCrop == true }, corners?.let { RoundedCorners(it) })
    if (transformations.isNotEmpty()) request = request.transform(*transformations.toTypedArray())
    request.into(view)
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
