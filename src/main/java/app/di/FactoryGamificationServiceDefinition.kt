/*
 * Creates a GamificationService constructed with the RateAndRecommendRepository that the Koin
 * scope resolves; resolution throws if no such definition exists.
 */
package app.di

import app.config2.RateAndRecommendRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recommend.GamificationService

internal fun Scope.FactoryGamificationServiceDefinition(params: ParametersHolder): GamificationService {
    return GamificationService(
        get<RateAndRecommendRepository>()
    )
}
