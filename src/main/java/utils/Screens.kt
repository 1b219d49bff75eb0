package utils

import androidx.core.text.HtmlCompat

/** The dp as pixels of this screen. */
fun Int.dpToPx(): Int = StringUtils.dpToPx(this)

/** A text the server gives, which may carry HTML entities or tags, as it reads. */
fun formatText(text: String): CharSequence = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).trim()

/** True on tablets. */
fun isLargeScreen(): Boolean = StringUtils.isTablet()
