/*
 * Routes Koin log messages to Android logcat under the "[Koin]" tag, mapping each level to its Log
 * priority.
 */
package logging

import android.util.Log
import org.koin.core.logger.Level
import org.koin.core.logger.Logger

class AndroidKoinLogger(level: Level): Logger(level) {
    override fun display(level: Level, msg: String) {
        // Levels not listed fall through to error priority.
        when (level) {
            Level.ERROR -> Log.e("[Koin]", msg)
            Level.WARNING -> Log.w("[Koin]", msg)
            Level.INFO -> Log.i("[Koin]", msg)
            Level.DEBUG -> Log.d("[Koin]", msg)
            else -> Log.e("[Koin]", msg)
        }
    }
}
