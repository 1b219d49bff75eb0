package app.ui.extensions

import android.view.View

/** The text a screen reader reads for the view. */
fun View.setContentDescriptionText(text: String) {
    contentDescription = text
}
