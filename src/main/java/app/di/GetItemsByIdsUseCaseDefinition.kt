/*
 * Builds a GetItemsByIdsUseCase for Koin from a single dependency taken from the resolving scope.
 */
package app.di

import app.onboarding.domain.GetItemsByIdsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object GetItemsByIdsUseCaseDefinition : Function2<Scope, ParametersHolder, GetItemsByIdsUseCase> {

    /**
     * The dependency's type is inferred from the use case's constructor parameter.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): GetItemsByIdsUseCase {
        return GetItemsByIdsUseCase(scope.get())
    }
}
