/*
 * Builds a UserRecordFlowUseCase for Koin, taking its single constructor dependency from the scope
 * and ignoring any call parameters.
 */
package app.di

import app.usecase.UserRecordFlowUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserRecordFlowUseCaseDefinition : Function2<Scope, ParametersHolder, UserRecordFlowUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserRecordFlowUseCase {
        return UserRecordFlowUseCase(scope.get())
    }
}
