package stats

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import velvitro.reader_kotlin.ui.mediaplayer.views.SleepTimerView.TimerOption

/**
 * The player service's sleep timer (its option and the time left, told to the listeners) and the
 * upload of the listening sessions kept on the device.
 */
object StatsDispatcher {

    interface TimerListener {
        fun onTimerOptionChanged(timerOption: TimerOption)
        fun onTimeChanged(millis: Long)
        fun onEndChapterSelected()
        fun onTimerCancelled()
        fun onTimerFinished()
    }

    private val listeners = mutableListOf<TimerListener>()
    private var option = TimerOption.DISABLED

    fun addListener(listener: TimerListener) {
        listeners += listener
    }

    fun removeListener(listener: TimerListener) {
        listeners -= listener
    }

    fun isTimerRunning(): Boolean = option != TimerOption.DISABLED

    fun setTimerOption(timerOption: TimerOption) {
        option = timerOption
        listeners.toList().forEach {
            when (timerOption) {
                TimerOption.DISABLED -> it.onTimerCancelled()
                TimerOption.END_CHAPTER -> it.onEndChapterSelected()
                else -> it.onTimerOptionChanged(timerOption)
            }
        }
    }

    /** The time left on the timer. */
    fun setPosition(millis: Long) {
        listeners.toList().forEach { it.onTimeChanged(millis) }
    }

    fun clearTimer() {
        option = TimerOption.DISABLED
        listeners.toList().forEach { it.onTimerCancelled() }
    }

    /** Sends the sessions kept on the device; those the server does not take stay for the next time. */
    fun sendStatistics() {
        MainScope().launch {
            runCatching { KoinJavaComponent.get<StatsTracker>(StatsTracker::class.java).forcePendingStats().collect {} }
        }
    }
}
