/*
 * Provider lambda that builds IsReadyToProceedUseCase over OnboardingDataRepository, imported
 * under the alias DataRepository.
 */
package app.di

import app.onboarding.domain.IsReadyToProceedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config2.OnboardingDataRepository as DataRepository

internal val ScopedIsReadyToProceedUseCaseProvider : (Scope,ParametersHolder)->IsReadyToProceedUseCase = { s, _ ->
    IsReadyToProceedUseCase(s.get(DataRepository::class))

}
