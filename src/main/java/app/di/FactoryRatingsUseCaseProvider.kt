/*
 * Resolves UserRepository and then RateAndRecommendRepository from the scope, and passes them by
 * name to RatingsUseCase; the parameters argument is ignored.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ratings.RatingsUseCase
import app.config2.RateAndRecommendRepository
import user.UserRepository

internal val FactoryRatingsUseCaseProvider : (Scope,ParametersHolder)->RatingsUseCase = { s, _ ->
    RatingsUseCase(
        userRepository = s.get(UserRepository::class),
        ratingRepository = s.get(RateAndRecommendRepository::class)
    )
}
