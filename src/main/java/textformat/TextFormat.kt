package textformat

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView
import utils.format

/** The number's text as the device's language writes it. */
fun formatNumber(number: String): String = number.format()

/** Shows the two texts joined by the separator ("3" and "5" with "/" read "3/5"). */
fun setCombinedText(view: TextView, first: String, second: String, separator: String) {
    view.text = "$first$separator$second"
}

/** Puts the number in bold where the view's text shows it; other text stays as it is. */
fun setNumberText(view: TextView, number: String) {
    val text = view.text.toString()
    val start = text.indexOf(number)
    if (start < 0) return
    view.text = SpannableString(text).apply {
        setSpan(StyleSpan(Typeface.BOLD), start, start + number.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
