package dialogs

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import es.velvitro.secdigilib.R

/**
 * Shows an alert with a positive and, when negativeText is given, a negative button. An empty
 * title shows no title. Each listener runs when its button is pressed.
 */
fun showConfirm(
    context: Context,
    cancelable: Boolean,
    title: String,
    message: String,
    positiveText: String,
    negativeText: String?,
    positiveListener: (() -> Unit)?,
    negativeListener: (() -> Unit)?
): AlertDialog {
    val builder = AlertDialog.Builder(context)
        .setCancelable(cancelable)
        .setMessage(message)
        .setPositiveButton(positiveText) { _, _ -> positiveListener?.invoke() }
    if (title.isNotEmpty()) builder.setTitle(title)
    if (negativeText != null) builder.setNegativeButton(negativeText) { _, _ -> negativeListener?.invoke() }
    return builder.show()
}

/** showConfirm with string resources; a title of -1 shows no title. */
fun showConfirmRes(
    context: Context,
    cancelable: Boolean,
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes positiveButton: Int,
    @StringRes negativeButton: Int,
    positiveListener: (() -> Unit)?,
    negativeListener: (() -> Unit)?
): AlertDialog = showConfirm(
    context, cancelable, if (title == -1) "" else context.getString(title), context.getString(message),
    context.getString(positiveButton), context.getString(negativeButton), positiveListener, negativeListener
)

/** An alert with one button, Accept unless another text is given. */
fun showAlert(
    context: Context,
    cancelable: Boolean,
    title: String,
    message: String,
    positiveText: String = context.getString(R.string.REUSABLE_KEY_ACCEPT),
    positiveListener: (() -> Unit)? = null
): AlertDialog = showConfirm(context, cancelable, title, message, positiveText, null, positiveListener, null)

fun showAlertRes(
    context: Context,
    cancelable: Boolean,
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes positiveButton: Int = R.string.REUSABLE_KEY_ACCEPT,
    positiveListener: (() -> Unit)? = null
): AlertDialog = showAlert(
    context, cancelable, if (title == -1) "" else context.getString(title), context.getString(message),
    context.getString(positiveButton), positiveListener
)

/** The error alert with the message of the string resource. */
fun showError(context: Context, @StringRes message: Int): AlertDialog = showError(context, context.getString(message))

/** An alert of the message, with no title, from this screen. */
fun Context.showAlert(message: String): AlertDialog = showAlert(this, true, "", message)

/** An error alert; closeListener runs when its button is pressed. */
fun showError(context: Context, message: String, closeListener: (() -> Unit)? = null): AlertDialog =
    showAlert(context, true, context.getString(R.string.ALERT_TITLE_ERROR), message, positiveListener = closeListener)

/** Shows the error message with an accept button. */
fun displayError(context: Context, msg: String): AlertDialog = showError(context, msg)
