/*
 * Koin factory that builds UserListsUseCase over the scope's UserListRepository; the parameters
 * holder is never read.
 */
package app.di

import app.config2.UserListRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import userlists.UserListsUseCase

internal object ScopedUserListsUseCaseDefinition : Function2<Scope, ParametersHolder, UserListsUseCase> {
	override fun invoke(scope: Scope, params: ParametersHolder): UserListsUseCase {
		// Koin throws here if no UserListRepository is bound.
		return UserListsUseCase(scope.get<UserListRepository>()
		)
	}
}
