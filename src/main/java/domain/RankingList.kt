/*
 * A ranking's entries for a client code, with its total user count.
 */
package domain

data class RankingList(
    val clientCode: String,
    val totalUsers: Int,
    val entries: List<RankingEntry>
)
