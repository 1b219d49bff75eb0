package converters

import challenge.DailyChallenge
import challenge.MonthlyChallenge
import challenges.DailyChallenge as DailyChallengeResponse
import challenges.MonthlyChallenge as MonthlyChallengeResponse

// The patron's own challenges from the server's answers. The answers give no past days nor
// counted titles, so these start empty; total is the goal.

fun DailyChallengeResponse.toDailyChallenge(): DailyChallenge =
    DailyChallenge(
        id = id ?: "",
        goal = goal ?: 0,
        progress = progress ?: 0,
        days = emptyList()
    )

fun MonthlyChallengeResponse.toMonthChallenge(): MonthlyChallenge =
    MonthlyChallenge(
        id = id ?: "",
        goal = goal ?: 0,
        progress = progress ?: 0,
        total = goal ?: 0,
        titles = emptyList()
    )
