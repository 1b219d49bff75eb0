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
) : Parcelable {
    /** Its name, which the server gives as the description. */
    val title: String get() = description
    val goal: Int get() = total
    /** The titles of it the patron has finished. */
    val progress: Int get() = challenges.size
    val currentProgress: Int get() = progress
    val endDate: Long get() = endTime
    val creationDate: Long get() = startTime
    val createdAt: Long get() = startTime
    /** The library sets these challenges. */
    val createdBy: String get() = "ADMIN"
    val records: List<TitlesChallengeUI> get() = challenges
}
