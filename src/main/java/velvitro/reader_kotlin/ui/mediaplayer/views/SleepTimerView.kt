package velvitro.reader_kotlin.ui.mediaplayer.views

/** The sleep timer's choices. */
object SleepTimerView {

    /** Minutes until playback pauses; END_CHAPTER pauses at the chapter's end, DISABLED never. */
    enum class TimerOption(val value: Int) {
        DISABLED(0),
        MINUTES_15(15),
        MINUTES_30(30),
        MINUTES_45(45),
        MINUTES_60(60),
        END_CHAPTER(-1)
    }
}
