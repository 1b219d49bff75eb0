/*
 * Koin factory that builds GetMembersUseCase over the AppRepository resolved from the scope;
 * parameters are ignored.
 */
package app.di

import app.config2.AppRepository
import app.usecase2.GetMembersUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedGetMembersUseCaseDefinition : Function2<Scope, ParametersHolder, GetMembersUseCase> {
	override fun invoke(scope: Scope, params: ParametersHolder): GetMembersUseCase {
		// Koin throws here if no AppRepository is bound.
		return GetMembersUseCase(scope.get<AppRepository>()
		)
	}
}
