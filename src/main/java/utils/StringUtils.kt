package utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import app.data.UserSettings
import es.velvitro.secdigilib.R
import library.type.LibraryType
import org.koin.java.KoinJavaComponent
import ralvorio.buildUserAgent
import velvitro.reader.library.model.dao.enums.BookInfoFormat
import kotlin.math.roundToInt

/**
 * Small helpers shared by the screens: sizes, the device's id and the loan buttons' labels, which
 * depend on the kind of library (its configuration's customer type).
 */
object StringUtils {

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /** Closes the soft keyboard over the activity's focused view. */
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: return
        activity.getSystemService(InputMethodManager::class.java).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** A 7- or 10-inch screen: 600dp or more on its shortest side. */
    @JvmStatic
    fun isTablet(): Boolean = utils.isTablet(appContext())

    /** A tablet's screen (the video player keeps the layout's own fit there). */
    fun isTabletDevice(): Boolean = isTablet()

    /** A player's error as the crash reporter (reporting.ErrorReporter) takes it: where, what and its code. */
    fun createErrorReport(error: Throwable, source: Class<*>, tag: String, message: String?, code: Int): Throwable =
        RuntimeException("$tag in ${source.simpleName} ($code): ${message.orEmpty()}", error)

    /** Tablets show the player's full controls in the mini player; phones a compact bar. */
    fun hasExtendedPlayerControls(): Boolean = isTablet()

    /** The text with its digits in the locale's own digits. */
    @JvmStatic
    fun formatDigits(text: String): String {
        val zero = java.text.DecimalFormatSymbols.getInstance().zeroDigit
        return text.map { if (it in '0'..'9') zero + (it - '0') else it }.joinToString("")
    }

    /**
     * Whether the side menu's sections open as top-level screens (on tablets), with no back arrow;
     * on phones they open from More.
     */
    @JvmStatic
    fun isTopLevel(): Boolean = isTablet()

    /** The day of this time (epoch milliseconds) in the device's short date format. */
    @JvmStatic
    fun formatDate(millis: Long): String = extensions.formatDate(millis)

    /** The day of a yyyyMMdd key (an issue's date) in the device's long date format; "" for no day. */
    @JvmStatic
    fun formatDayLabel(day: String?): String =
        runCatching { java.text.DateFormat.getDateInstance(java.text.DateFormat.LONG).format(java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).parse(day!!)!!) }
            .getOrDefault("")

    /** Banners turn by themselves unless the device's animations are off. */
    @JvmStatic
    fun isAutoScrollDisabled(): Boolean = !android.animation.ValueAnimator.areAnimatorsEnabled()

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** The content (HTML) as a whole page. */
    @JvmStatic
    fun buildHtml(content: String, context: Context?): String =
        "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body>$content</body></html>"

    /** The content as a whole page in the theme's colours (the page's own with no theme). */
    @JvmStatic
    fun buildThemedHtml(content: String, theme: theme.ThemeConfig?, context: Context?): String =
        if (theme == null || context == null) buildHtml(content, context)
        else buildHtml("<div style=\"background:${theme.getBackgroundColor(context)};color:${theme.getTextColor(context)}\">$content</div>", context)

    /** The address an iframe's HTML shows (its src), empty when it has none. */
    @JvmStatic
    fun extractIframeSrc(html: String): String =
        Regex("src\\s*=\\s*[\"']([^\"']*)[\"']", RegexOption.IGNORE_CASE).find(html)?.groupValues?.get(1).orEmpty()

    /** The template with each {key} replaced by its value. */
    @JvmStatic
    fun formatTemplate(template: String, params: Map<String, String?>): String =
        params.entries.fold(template) { text, (key, value) -> text.replace("{$key}", value.orEmpty()) }

    /** The user agent the app's requests send, for its web pages too. */
    @JvmStatic
    fun userAgent(): String = buildUserAgent(appContext())

    private fun appContext(): Context = KoinJavaComponent.get(Context::class.java)

    /** The device's ANDROID_ID, as the login sends it. */
    @JvmStatic
    fun getDeviceId(): String =
        Settings.Secure.getString(KoinJavaComponent.get<Context>(Context::class.java).contentResolver, Settings.Secure.ANDROID_ID)
            .orEmpty()

    /** Borrow, or Access in corporate and academic libraries. */
    @JvmStatic
    fun getLoanText(context: Context): String = libraryType().getBorrowText(context)

    @JvmStatic
    fun getLoanTextRes(): Int = when (libraryType()) {
        LibraryType.CORPORATE, LibraryType.ACADEMIC -> R.string.BUTTON_ACCESS
        else -> R.string.BUTTON_BORROW
    }

    /** The action on a title already on loan: play, read or open; a null format says it is on loan. */
    @JvmStatic
    fun getOnLoanText(context: Context, format: BookInfoFormat?): String = libraryType().getActionText(context, format)

    @JvmStatic
    fun getOnLoanTextRes(format: BookInfoFormat?): Int = libraryType().getActionRes(format)

    /** The string, or null without a context. */
    @JvmStatic
    fun getString(@StringRes resId: Int, context: Context?): String? = context?.getString(resId)

    /** Opens the web page in the browser; nothing without a context or an address. */
    @JvmStatic
    fun openUrl(url: String?, context: Context?) {
        if (context == null || url.isNullOrEmpty()) return
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private fun libraryType(): LibraryType = LibraryType.fromString(
        KoinJavaComponent.get<UserSettings>(UserSettings::class.java).getConfiguration()?.customerTypeData?.type
    )

    /** The number in text; -1 when there is none. */
    @JvmStatic
    fun toIntOrDefault(text: String?): Int = text?.trim()?.toIntOrNull() ?: -1

    @JvmStatic
    fun stringToInt(text: String?): Int = toIntOrDefault(text)

    /** A date in the locale's short format as the server takes it (dd/MM/yyyy); "" when it is none. */
    @JvmStatic
    fun toServerDate(text: String): String = runCatching {
        java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.US)
            .format(java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT).parse(text)!!)
    }.getOrDefault("")

    /**
     * A date as the server gives it (dd/MM/yyyy; yyyyMMdd for an issue or an edition) in the
     * locale's short format; "" when it is none.
     */
    @JvmStatic
    fun formatDate(text: String): String = runCatching {
        val pattern = if (text.length == 8 && text.all(Char::isDigit)) "yyyyMMdd" else "dd/MM/yyyy"
        java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT)
            .format(java.text.SimpleDateFormat(pattern, java.util.Locale.US).parse(text)!!)
    }.getOrDefault("")

    @JvmStatic
    fun runOnUiThread(action: Runnable) {
        android.os.Handler(android.os.Looper.getMainLooper()).post(action)
    }

    @JvmStatic
    fun setContentDescription(view: android.view.View, description: String) {
        view.contentDescription = description
    }

    /** The name of a Thema subject code; with no table of the codes here, the code itself. */
    @JvmStatic
    fun getThemaName(code: String): String = code

    /** The language of an ISO code (es, en ...) in the app's language, e.g. "Spanish" for "es". */
    @JvmStatic
    fun getLanguageName(code: String, context: Context): String =
        java.util.Locale(code).getDisplayLanguage(context.resources.configuration.locales[0]).ifEmpty { code }

    /** A facet's value as shown: without the spaces around it. */
    @JvmStatic
    fun cleanValue(value: String): String = value.trim()

    /** The app's text whose string name is this key, else the key itself. */
    @JvmStatic
    fun translate(key: String, context: Context): String =
        context.resources.getIdentifier(key, "string", context.packageName).let { if (it == 0) key else context.getString(it) }

    /** A title as shown: on one line, without the spaces around it. */
    @JvmStatic
    fun formatTitle(title: String?): String = title.orEmpty().trim().replace(Regex("\\s+"), " ")

    /** A time in milliseconds as hours and minutes ("1 h 5 min", "12 min"). */
    @JvmStatic
    fun formatDuration(millis: Long, context: Context): String {
        val minutes = millis / 60000
        return if (minutes >= 60) context.getString(R.string.DURATION_HOURS_MINUTES, minutes / 60, minutes % 60)
        else context.getString(R.string.DURATION_MINUTES, minutes)
    }

    /** Whether the library's cards have rounded corners (the library's flag). */
    @JvmStatic
    fun useRoundedCardBackground(): Boolean = appContext().resources.getBoolean(R.bool.use_rounded_card_background)

    /** Whether a card's options open as a popup menu (the library's flag). */
    @JvmStatic
    fun isPopupMenuEnabled(): Boolean = appContext().resources.getBoolean(R.bool.popup_menu_enabled)

    /** A record's main text as shown: on one line, without the spaces around it. */
    @JvmStatic
    fun formatText(text: String): String = formatTitle(text)

    /** A record's second text (its subtitle) as shown, like the main one. */
    @JvmStatic
    fun formatSecondaryText(text: String): String = formatTitle(text)
}
