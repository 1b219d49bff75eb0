package velvitro.reader_kotlin.ui.challenges.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A day of the daily goal (yyyy-MM-dd) and the minutes read on it (completed). */
@Parcelize
data class PastDaysChallengeUI(
    val date: String,
    val completed: Float
) : Parcelable {
    val progress: Int get() = completed.toInt()
}
