/*
 * Creates a ChallengesUseCase whose single dependency the Koin scope resolves from the
 * constructor's parameter type.
 */
package app.di

import app.onboarding.usecase.ChallengesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal fun Scope.ScopedChallengesUseCaseDefinition(params: ParametersHolder): ChallengesUseCase {
    return ChallengesUseCase(
        get()
    )
}
