package app.onboarding.usecase

import app.data.DataSource

/** Sets the patron's daily goal in minutes; replace changes the one set before. */
class AddDailyChallengeUseCase(private val dataSource: DataSource) {
    suspend operator fun invoke(goal: Int, replace: Boolean) = dataSource.addDailyChallenge(goal, replace)
}

/** Sets the patron's monthly goal in titles; replace changes the one set before. */
class AddMonthChallengeUseCase(private val dataSource: DataSource) {
    suspend operator fun invoke(goal: Int, replace: Boolean) = dataSource.addMonthChallenge(goal, replace)
}

/** Deletes the patron's daily goal (daily) or monthly goal; true when the server did. */
class DeletePersonalChallengeUseCase(private val dataSource: DataSource) {
    suspend operator fun invoke(daily: Boolean) = dataSource.deletePersonalChallenge(daily)
}
