package ui

import android.view.View
import extensions.hide
import extensions.show

/** The history card's dates and the showing and hiding of its parts. */
object TextFormatter {

    /** The date of a time in milliseconds, short. */
    fun formatDate(time: Long): String = extensions.formatDate(time)

    /** The number written as the app writes numbers. */
    fun formatNumber(number: String): String = textformat.formatNumber(number)

    fun show(view: View) = view.show()

    fun hide(view: View) = view.hide()
}
