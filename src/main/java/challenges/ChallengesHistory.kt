package challenges

import challenge.AdminChallenge

/**
 * A page of the library's past challenges; total counts them all.
 */
data class ChallengesHistory(
    val total: Int,
    val challenges: List<AdminChallenge>
)
