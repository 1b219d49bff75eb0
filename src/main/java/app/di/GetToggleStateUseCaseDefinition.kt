/*
 * Builds a GetToggleStateUseCase for Koin, handing it one dependency resolved from the calling
 * scope.
 */
package app.di

import app.onboarding.usecase.GetToggleStateUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object GetToggleStateUseCaseDefinition : Function2<Scope, ParametersHolder, GetToggleStateUseCase> {
    /**
     * The argument's type comes from the constructor parameter it fills.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): GetToggleStateUseCase =
        GetToggleStateUseCase(scope.get())
}
