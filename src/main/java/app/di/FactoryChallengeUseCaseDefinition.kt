/*
 * Creates a ChallengeUseCase with its single dependency resolved from the Koin scope by parameter
 * type.
 */
package app.di

import app.onboarding.usecase.ChallengeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal fun Scope.FactoryChallengeUseCaseDefinition(params: ParametersHolder): ChallengeUseCase =
    ChallengeUseCase(
        get()
    )
