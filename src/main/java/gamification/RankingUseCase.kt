package gamification

import app.config2.AppRepository
import domain.RankingList
import kotlinx.coroutines.flow.Flow

/**
 * The rankings of the patron's centre and of the whole platform, this month and overall (keys
 * centerMonth, centerAllTime, platformMonth, platformAllTime), and the patron's own id, which
 * their entries name.
 */
class RankingUseCase(private val repository: AppRepository) {

    operator fun invoke(): Flow<HashMap<String, RankingList?>> = repository.getRanking()

    fun patronId(): String = repository.getUserId()
}
