package reporting

import android.util.Log

/** Reports the app's errors (a player's error): they go to the device's log, with their cause. */
object ErrorReporter {

    fun report(error: Throwable) {
        Log.e("ErrorReporter", error.message, error.cause ?: error)
    }
}
