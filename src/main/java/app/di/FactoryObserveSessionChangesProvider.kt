/*
 * Each call returns a new ObserveSessionChanges over the SessionRepository resolved from the scope
 * without qualifier; the ParametersHolder is not used.
 */
package app.di

import app.config2.SessionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.ObserveSessionChanges

internal object FactoryObserveSessionChangesProvider : (Scope, ParametersHolder) -> ObserveSessionChanges {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        ObserveSessionChanges(scope.get<SessionRepository>(SessionRepository::class, null, null))
}
