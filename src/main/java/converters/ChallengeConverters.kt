/*
 * toChallengesActive calls these to build the patron's daily and monthly challenges; the monthly
 * records reuse toTitlesChallenge from the library challenge mappers, and each past day goes
 * through the private toPastDaysChallenge below.
 */
package converters

import challenge.DailyChallenge
import challenge.MonthlyChallenge
import challenge.PastDaysChallenge
import challengemappers.toTitlesChallenge
import challenges.DailyChallenge as DailyChallengeResponse
import challenges.MonthlyChallenge as MonthlyChallengeResponse
import challenges.PastDaysChallenge as PastDaysChallengeResponse

// The patron's own challenges from the server's answers. Missing numbers become 0 and missing
// lists empty.

fun DailyChallengeResponse.toDailyChallenge(): DailyChallenge =
    DailyChallenge(
        id = id ?: "",
        goal = goal ?: 0,
        progress = progress ?: 0,
        creationDate = creationDate ?: 0L,
        days = days?.map { it.toPastDaysChallenge() } ?: emptyList()
    )

fun MonthlyChallengeResponse.toMonthChallenge(): MonthlyChallenge =
    MonthlyChallenge(
        id = id ?: "",
        goal = goal ?: 0,
        progress = progress ?: 0,
        total = total ?: 0,
        creationDate = creationDate ?: 0L,
        titles = titles?.map { it.toTitlesChallenge() } ?: emptyList()
    )

/**
 * The server's minutes become completed, so a day with no minutes reads as 0 minutes read.
 */
private fun PastDaysChallengeResponse.toPastDaysChallenge(): PastDaysChallenge =
    PastDaysChallenge(
        date = date.orEmpty(),
        completed = minutes ?: 0f
    )
