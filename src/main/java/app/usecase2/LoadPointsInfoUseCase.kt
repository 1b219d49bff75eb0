/*
 * Emits the ranking "more information" labels from the stored configuration as a single PointsInfo
 * value.
 */
package app.usecase2

import app.config2.ConfigurationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import domain.PointsInfo

class LoadPointsInfoUseCase(private val configurationRepository: ConfigurationRepository) {

    /**
     * This is a cold flow, so the configuration is read again on every collection. The plain let
     * means emit always runs. If the configuration or any link in the chain is null, the flow
     * still emits a PointsInfo whose fields are all null.
     */
    operator fun invoke(): Flow<PointsInfo> = flow {
        configurationRepository.getConfiguration()
            ?.customLabels
            ?.ranking
            ?.moreInformation
            .let {
                emit(
                    PointsInfo(
                        title = it?.title,
                        subtitle = it?.subtitle,
                        toBorrow = it?.toBorrow,
                        toConsume = it?.toConsume,
                        toComment = it?.toComment,
                        toValue = it?.toValue
                    )
                )
            }
    }
}
