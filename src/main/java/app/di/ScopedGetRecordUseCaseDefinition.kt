/*
 * Constructs GetRecordUseCase; its only argument is resolved from the Koin scope by type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import bookshelf.usecases.GetRecordUseCase

val ScopedGetRecordUseCaseDefinition: Scope.(ParametersHolder) -> GetRecordUseCase = {
    GetRecordUseCase(get())
}
