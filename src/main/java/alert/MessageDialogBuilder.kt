package alert

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * Builds the app's message dialogs (title, message, buttons) in the app's dialog theme.
 */
class MessageDialogBuilder(context: Context) : AlertDialog.Builder(context)
