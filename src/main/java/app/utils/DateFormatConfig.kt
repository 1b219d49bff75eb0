package app.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The app's short date format (day/month/two-digit year). */
object DateFormatConfig {

    /** The pattern of a month and its year (the availability's dates). */
    @JvmStatic
    val monthPattern = "MMMM yyyy"

    fun formatDate(millis: Long): String = SimpleDateFormat("dd/MM/yy", Locale.getDefault()).format(Date(millis))
}
