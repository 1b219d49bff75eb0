/*
 * Builds an IsQuestionAnsweredUseCase for Koin, supplying its single constructor argument from the
 * scope.
 */
package app.di

import app.onboarding.domain.IsQuestionAnsweredUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object IsQuestionAnsweredUseCaseDefinition : Function2<Scope, ParametersHolder, IsQuestionAnsweredUseCase> {
    /**
     * A missing definition for that argument's type makes Koin throw during this call.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): IsQuestionAnsweredUseCase =
        IsQuestionAnsweredUseCase(
            scope.get(),
        )
}
