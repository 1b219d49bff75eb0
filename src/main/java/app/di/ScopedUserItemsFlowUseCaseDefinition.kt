/*
 * Koin factory that builds UserItemsFlowUseCase over the UserListRepository resolved from the
 * given scope; the parameters are ignored.
 */
package app.di

import app.config2.UserListRepository
import app.usecase.UserItemsFlowUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedUserItemsFlowUseCaseDefinition : Function2<Scope, ParametersHolder, UserItemsFlowUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserItemsFlowUseCase = UserItemsFlowUseCase(scope.get<UserListRepository>())
}
