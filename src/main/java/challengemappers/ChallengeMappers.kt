/*
 * toActiveChallenges and toChallengesHistory both run each server challenge through the private
 * toAdminChallenge, which in turn maps every counted record with toTitlesChallenge; the personal
 * monthly converter reuses toTitlesChallenge too.
 */
package challengemappers

import challenge.ActiveChallenges
import challenge.AdminChallenge
import challenge.ChallengeInfoType
import challenge.TitlesChallenge
import challenges.ChallengeHistory
import challenges.ChallengesHistory
import challenges.Challenge
import challenges.ActiveChallenges as ActiveChallengesResponse
import challenges.TitlesChallenge as TitlesChallengeResponse

// The library's challenges from the server's answers: the active ones and the past ones (the
// history). Missing strings become "", numbers 0, flags false and lists empty.

fun ActiveChallengesResponse.toActiveChallenges(): ActiveChallenges =
    ActiveChallenges(
        globalChallenge = globalChallenge?.toAdminChallenge(),
        assignedChallenge = assignedChallenge?.toAdminChallenge()
    )

/**
 * total is taken as sent, not counted from history: a page of three challenges with no total gives
 * total 0 and three challenges.
 */
fun ChallengeHistory.toChallengesHistory(): ChallengesHistory =
    ChallengesHistory(
        total = total ?: 0,
        challenges = history?.map { it.toAdminChallenge() } ?: emptyList()
    )

fun TitlesChallengeResponse.toTitlesChallenge(): TitlesChallenge =
    TitlesChallenge(
        id = id ?: "",
        title = title ?: "",
        author = author ?: "",
        tags = tags ?: emptyList(),
        cover = cover ?: "",
        subtitle = subtitle ?: ""
    )

/**
 * infoType matches an enum name exactly and case-sensitively: "READING_TIME_CHALLENGE" maps, while
 * an unknown, lower-case or missing value gives null. The server's title becomes description.
 */
private fun Challenge.toAdminChallenge(): AdminChallenge =
    AdminChallenge(
        id = id ?: "",
        infoType = ChallengeInfoType.values().firstOrNull { it.name == infoType },
        total = total ?: 0,
        pageSize = pageSize ?: 0,
        startTime = startTime ?: 0L,
        endTime = endTime ?: 0L,
        challenges = titles?.map { it.toTitlesChallenge() } ?: emptyList(),
        description = title ?: "",
        active = active ?: false,
        finished = finished ?: false
    )
