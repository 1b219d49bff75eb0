package app.onboarding.usecase

import app.data.DataSource

/** The library's challenges: those running now and, page by page, the past ones. */
class ChallengesUseCase(private val dataSource: DataSource) {

    suspend fun active() = dataSource.getAdminChallengesActive()

    suspend fun history(page: Int, size: Int) = dataSource.getChallengesHistory(page, size)
}
