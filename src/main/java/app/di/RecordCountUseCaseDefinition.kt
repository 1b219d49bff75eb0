/*
 * Creates a RecordCountUseCase for Koin from one dependency resolved in the scope, and the passed
 * parameters are unused.
 */
package app.di

import bookshelf.usecases.RecordCountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RecordCountUseCaseDefinition : Function2<Scope, ParametersHolder, RecordCountUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RecordCountUseCase {
        return RecordCountUseCase(scope.get())
    }
}
