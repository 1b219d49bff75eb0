/*
 * Koin factory function that builds a GetPageUseCase from the scope's ConfigRepository on each
 * call, ignoring the parameters holder; it throws when no ConfigRepository is registered.
 */
package app.di

import app.config2.ConfigRepository
import app.onboarding.usecase.GetPageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedGetPageUseCaseDefinition : Function2<Scope, ParametersHolder, GetPageUseCase> {
    /**
     * GetPageUseCase reads from ConfigRepository, the same source GetQuestionsUseCase uses.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetPageUseCase = GetPageUseCase(scope.get<ConfigRepository>())
}
