package app.onboarding.usecase

import app.data.DataSource

/** The patron's own running goals, daily and monthly, with their progress. */
class ChallengeUseCase(private val dataSource: DataSource) {

    suspend operator fun invoke() = dataSource.getPersonalChallengesActive()
}
