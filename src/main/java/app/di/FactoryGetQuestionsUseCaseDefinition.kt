/*
 * Produces a GetQuestionsUseCase on each call from the ConfigRepository that the scope resolves by
 * reified type; the parameters holder goes unused.
 */
package app.di

import app.config2.ConfigRepository
import app.onboarding.usecase.GetQuestionsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryGetQuestionsUseCaseDefinition : Function2<Scope, ParametersHolder, GetQuestionsUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetQuestionsUseCase = GetQuestionsUseCase(
        scope.get<ConfigRepository>()
    )
}
