package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import es.velvitro.secdigilib.R

/**
 * An alert with a positive button (Accept unless another text is given) and, when negativeText is
 * given, a negative one. onDismiss runs whenever the alert closes, by a button or by cancelling.
 */
fun showDialog(
    context: Context,
    cancelable: Boolean,
    title: String,
    message: String,
    positiveText: String = context.getString(R.string.REUSABLE_KEY_ACCEPT),
    negativeText: String? = null,
    positiveListener: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
): AlertDialog {
    val dialog = showConfirm(context, cancelable, title, message, positiveText, negativeText, positiveListener, null)
    if (onDismiss != null) dialog.setOnDismissListener { onDismiss() }
    return dialog
}
