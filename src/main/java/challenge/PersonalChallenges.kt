package challenge

/**
 * The patron's own active challenges; either is null when not set.
 */
data class PersonalChallenges(
    val dailyChallenge: DailyChallenge?,
    val monthlyChallenge: MonthlyChallenge?
)
