package dialogs

import androidx.appcompat.app.AppCompatActivity

/**
 * A message with its title and an Accept button, which runs onAccept when given.
 */
class MessageDialog(
    private val activity: AppCompatActivity,
    private val message: String,
    private val title: String,
    private val onAccept: (() -> Unit)?,
    private val cancelable: Boolean
) {
    fun show() = showAlert(activity, cancelable, title, message, positiveListener = onAccept)
}
