package utils

import android.content.Context

/** A time, in milliseconds, as a screen reader says it. */
fun formatTimeContentDescription(context: Context, millis: Long): String = StringUtils.formatDuration(millis, context)
