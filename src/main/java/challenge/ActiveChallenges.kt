package challenge

/**
 * The library's active challenges: the one for everybody and the one assigned to the patron;
 * either is null when there is none.
 */
data class ActiveChallenges(
    val globalChallenge: AdminChallenge?,
    val assignedChallenge: AdminChallenge?
)
