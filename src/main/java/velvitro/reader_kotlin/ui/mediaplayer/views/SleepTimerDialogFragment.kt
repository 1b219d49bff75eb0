package velvitro.reader_kotlin.ui.mediaplayer.views

/** The video player names the sleep timer's dialog (TimerDialogFragment) so. */
typealias SleepTimerDialogFragment = TimerDialogFragment
