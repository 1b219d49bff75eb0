/*
 * Builds an ObserveRecordsByFilterUseCase for Koin, taking its single constructor dependency from
 * the scope and ignoring the call parameters.
 */
package app.di

import bookshelf.usecases.ObserveRecordsByFilterUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ObserveRecordsByFilterUseCaseDefinition : Function2<Scope, ParametersHolder, ObserveRecordsByFilterUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ObserveRecordsByFilterUseCase {
        return ObserveRecordsByFilterUseCase(scope.get())
    }
}
