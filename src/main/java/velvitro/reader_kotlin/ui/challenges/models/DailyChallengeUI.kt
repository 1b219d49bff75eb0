package velvitro.reader_kotlin.ui.challenges.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The patron's daily reading goal as the challenge screens show it, with its past days. */
@Parcelize
data class DailyChallengeUI(
    val id: String,
    val goal: Int,
    val progress: Int,
    val pastDays: List<PastDaysChallengeUI>,
    /** When it was set (epoch milliseconds). */
    val creationDate: Long
) : Parcelable
