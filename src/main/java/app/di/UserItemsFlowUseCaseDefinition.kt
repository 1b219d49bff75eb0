/*
 * Builds a UserItemsFlowUseCase for Koin, resolving its single constructor dependency from the
 * scope by inferred type.
 */
package app.di

import app.usecase.UserItemsFlowUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserItemsFlowUseCaseDefinition : Function2<Scope, ParametersHolder, UserItemsFlowUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserItemsFlowUseCase {
        return UserItemsFlowUseCase(scope.get())
    }
}
