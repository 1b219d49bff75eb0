/*
 * Builds a RecordListFlowUseCase for Koin, resolving its single constructor dependency from the
 * scope by inferred type.
 */
package app.di

import app.usecase.RecordListFlowUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RecordListFlowUseCaseDefinition : Function2<Scope, ParametersHolder, RecordListFlowUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RecordListFlowUseCase {
        return RecordListFlowUseCase(scope.get())
    }
}
