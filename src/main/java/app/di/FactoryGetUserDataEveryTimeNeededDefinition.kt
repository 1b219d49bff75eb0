/*
 * Creates a GetUserDataEveryTimeNeeded instance over the RateAndRecommendRepository resolved from
 * the Koin scope, requested explicitly by type.
 */
package app.di

import app.config2.RateAndRecommendRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recommend.GetUserDataEveryTimeNeeded

internal fun Scope.FactoryGetUserDataEveryTimeNeededDefinition(params: ParametersHolder): GetUserDataEveryTimeNeeded =
    GetUserDataEveryTimeNeeded(
        get<RateAndRecommendRepository>()
    )
