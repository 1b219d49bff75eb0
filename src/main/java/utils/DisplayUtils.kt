package utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.view.View
import java.util.Locale

/** Screen sizes and the player's times, as shown and as read aloud. */
object DisplayUtils {

    fun screenConfig(context: Context): Configuration = context.resources.configuration

    fun dpToPx(dp: Int): Int = StringUtils.dpToPx(dp)

    /** 3725000 ms as "1:02:05"; under an hour "2:05", or "02:05" with padded. */
    fun formatTime(context: Context, millis: Long, padded: Boolean): String {
        val seconds = maxOf(0, millis / 1000)
        val (h, m, s) = Triple(seconds / 3600, seconds / 60 % 60, seconds % 60)
        return if (h > 0) String.format(Locale.ROOT, "%d:%02d:%02d", h, m, s)
        else String.format(Locale.ROOT, if (padded) "%02d:%02d" else "%d:%02d", m, s)
    }

    /** The time read aloud, as "1 h 2 min 5 s". */
    fun describeTime(context: Context, millis: Long): String {
        val seconds = maxOf(0, millis / 1000)
        return listOf(seconds / 3600 to "h", seconds / 60 % 60 to "min", seconds % 60 to "s")
            .filter { it.first > 0 }.joinToString(" ") { "${it.first} ${it.second}" }.ifEmpty { "0 s" }
    }

    /** A shown time ("1:02:05") read aloud. */
    fun describeTimeText(context: Context, text: String): String {
        val parts = text.split(":").mapNotNull { it.toLongOrNull() }.reversed()
        val seconds = parts.foldIndexed(0L) { index, sum, part -> sum + part * listOf(1L, 60L, 3600L).getOrElse(index) { 0L } }
        return describeTime(context, seconds * 1000)
    }
}

/** A playback speed without needless zeros: "1.0" as "1", "1.50" as "1.5". */
fun formatSpeed(speed: String): String = speed.toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString() ?: speed

/** The video player's times: as DisplayUtils.formatTime. */
fun formatDuration(context: Context, millis: Long, padded: Boolean): String = DisplayUtils.formatTime(context, millis, padded)

/** A time, in milliseconds, read aloud: as DisplayUtils.describeTime. */
fun durationContentDescription(context: Context, millis: Long): String = DisplayUtils.describeTime(context, millis)

/** A shown time read aloud: as DisplayUtils.describeTimeText. */
fun timeTextContentDescription(context: Context, text: String): String = DisplayUtils.describeTimeText(context, text)

/** Closes the soft keyboard over the activity's focused view. */
fun hideKeyboard(activity: Activity) = StringUtils.hideKeyboard(activity)

/** Shows the view. */
fun makeVisible(view: View) {
    view.visibility = View.VISIBLE
}

/** Shows the view while visible holds, else removes it from the layout. */
fun View.visibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
