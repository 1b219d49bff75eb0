package velvitro.reader_kotlin.ui.challenges.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A past day of the daily goal (epoch milliseconds) and whether the goal was met on it. */
@Parcelize
data class PastDaysChallengeUI(
    val date: Long,
    val completed: Boolean
) : Parcelable
