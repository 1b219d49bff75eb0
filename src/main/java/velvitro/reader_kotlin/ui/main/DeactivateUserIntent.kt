package velvitro.reader_kotlin.ui.main

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import es.velvitro.secdigilib.R

/**
 * Sends the main screen the order to end the patron's session, with the reason to show. The
 * main screen, already open, gets it in onNewIntent.
 */
class DeactivateUserIntent(context: Context, errorType: ErrorType) :
    Intent(context, MainActivity::class.java) {

    /** Why the session ends; the action the main screen gets for each. */
    enum class ErrorType(val action: String) {
        /** The server refused the login's token. */
        TOKEN("action_user_error_token")
    }

    init {
        action = errorType.action
        putExtra(EXTRA_ERROR, errorType)
        addFlags(FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_SINGLE_TOP)
    }

    companion object {
        const val EXTRA_ERROR = "deactivate_user_intent_error"

        @StringRes
        fun messageResId(errorType: ErrorType): Int = when (errorType) {
            ErrorType.TOKEN -> R.string.ERROR_SESSION_EXPIRED
        }
    }
}
