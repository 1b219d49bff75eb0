/*
 * Builds an ObserveRecordUseCase for Koin, resolving its single constructor dependency from the
 * scope by inferred type.
 */
package app.di

import bookshelf.usecases.ObserveRecordUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ObserveRecordUseCaseDefinition : Function2<Scope, ParametersHolder, ObserveRecordUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ObserveRecordUseCase {
        return ObserveRecordUseCase(scope.get())
    }
}
