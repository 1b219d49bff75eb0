package challengemappers

import challenge.ActiveChallenges
import challenge.AdminChallenge
import challenge.ChallengeInfoType
import challenges.ChallengeHistory
import challenges.ChallengesHistory
import challenges.Challenge
import challenges.ActiveChallenges as ActiveChallengesResponse

// The library's challenges from the server's answers: the active ones and the past ones (the
// history). A challenge's goal is the total to reach; it runs from its creation to its end date.

fun ActiveChallengesResponse.toActiveChallenges(): ActiveChallenges =
    ActiveChallenges(
        globalChallenge = globalChallenge?.toAdminChallenge(active = true),
        assignedChallenge = assignedChallenge?.toAdminChallenge(active = true)
    )

fun ChallengeHistory.toChallengesHistory(): ChallengesHistory =
    ChallengesHistory(
        total = total ?: 0,
        challenges = history?.map { it.toAdminChallenge(active = false) } ?: emptyList()
    )

private fun Challenge.toAdminChallenge(active: Boolean): AdminChallenge =
    AdminChallenge(
        id = id ?: "",
        infoType = ChallengeInfoType.values().firstOrNull { it.name == infoType },
        total = goal ?: 0,
        pageSize = records?.size ?: 0,
        startTime = creationDate ?: 0L,
        endTime = endDate ?: 0L,
        challenges = null,
        description = title ?: "",
        active = active,
        finished = !active
    )
