package velvitro.reader_kotlin.ui.challenges.models

import android.os.Parcelable
import challenge.ChallengeInfoType
import kotlinx.parcelize.Parcelize

/**
 * A challenge set by the library, as the challenge screens and the catalogue's banner show it: its
 * goal (total), its period (epoch milliseconds) and the titles that count for it.
 */
@Parcelize
data class AdminChallengesUI(
    val id: String,
    val infoType: ChallengeInfoType?,
    val total: Int,
    val pageSize: Int,
    val startTime: Long,
    val endTime: Long,
    val challenges: List<TitlesChallengeUI>,
    val description: String,
    val isActive: Boolean,
    val finished: Boolean
) : Parcelable
