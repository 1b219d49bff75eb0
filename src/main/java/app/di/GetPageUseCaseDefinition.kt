/*
 * Builds a GetPageUseCase for Koin, handing it the single dependency resolved from the scope.
 */
package app.di

import app.onboarding.usecase.GetPageUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Silences the ClassName inspection for this object.
 */
@Suppress("ClassName")
internal object GetPageUseCaseDefinition : Function2<Scope, ParametersHolder, GetPageUseCase> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): GetPageUseCase =
        GetPageUseCase(scope.get())
}
