/*
 * One ranked patron's position, name, score and label, with their user info.
 */
package domain

import profile.UserInfo

data class RankingEntry(
    val position: Int,
    val name: String,
    val score: Int,
    val label: String,
    val user: UserInfo
)
