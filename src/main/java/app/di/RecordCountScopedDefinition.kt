/*
 * Builds a RecordCountUseCase for Koin, resolving its single constructor dependency from the scope
 * and ignoring call parameters.
 */
package app.di

import bookshelf.usecases.RecordCountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RecordCountScopedDefinition : Function2<Scope, ParametersHolder, RecordCountUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RecordCountUseCase {
        return RecordCountUseCase(scope.get())
    }
}
