package dialogs

import android.app.Activity
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import es.velvitro.secdigilib.R

/**
 * The alerts of the activities (and of the Java screens), over the functions of Alerts.kt.
 */
object AlertDialogs {

    /** An alert with Accept (or positiveText) and, when negativeText is given, a second button. */
    @JvmStatic
    fun show(
        act: Activity,
        cancelable: Boolean,
        title: String,
        message: String,
        positiveText: String = act.getString(R.string.REUSABLE_KEY_ACCEPT),
        negativeText: String? = null,
        listener: (() -> Unit)? = null,
        negativeListener: (() -> Unit)? = null
    ): AlertDialog = showConfirm(act, cancelable, title, message, positiveText, negativeText, listener, negativeListener)

    /** An error alert with the given message; listener runs on Accept. */
    @JvmStatic
    fun show(act: Activity, @StringRes message: Int, listener: () -> Unit): AlertDialog =
        dialogs.showError(act, act.getString(message), listener)

    @JvmStatic
    fun showAlert(
        act: Activity,
        cancelable: Boolean,
        title: String,
        message: String,
        positiveAction: (() -> Unit)? = null
    ): AlertDialog = dialogs.showAlert(act, cancelable, title, message, positiveListener = positiveAction)

    @JvmStatic
    fun showError(act: Activity, message: String): AlertDialog = dialogs.showError(act, message, null)
}
