package extensions

import java.text.DateFormat
import java.util.Date

/** The day of the epoch milliseconds, the short way of the device's language. */
fun formatDate(timestamp: Long): String = DateFormat.getDateInstance(DateFormat.SHORT).format(Date(timestamp))
