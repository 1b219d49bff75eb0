package velvitro.reader_kotlin.ui.challenges.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The patron's monthly goal as the challenge screens show it, with the titles that count. */
@Parcelize
data class MonthlyChallengeUI(
    val id: String,
    val goal: Int,
    val progress: Int,
    val total: Int,
    val titles: List<TitlesChallengeUI>,
    /** When it was set (epoch milliseconds). */
    val creationDate: Long
) : Parcelable
