package logging

import android.util.Log

/**
 * The app's log: messages and errors go to the Android log.
 */
object Logger {
    private const val TAG = "Reader"

    fun log(message: Any?) {
        Log.i(TAG, message.toString())
    }

    fun logError(error: Throwable) {
        Log.e(TAG, error.message, error)
    }

    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }
}
