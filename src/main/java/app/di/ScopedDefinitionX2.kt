package app.di

import app.config2.UserListRepository
import app.usecase.UserItemsFlowUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedDefinitionX2 : Function2<Scope, ParametersHolder, UserItemsFlowUseCase> {
    /**
     * UserItemsFlowUseCase depends only on UserListRepository resolved from the current scope.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): UserItemsFlowUseCase = UserItemsFlowUseCase(p1.get<UserListRepository>())
}
