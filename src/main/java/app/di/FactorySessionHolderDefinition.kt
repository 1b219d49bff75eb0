/*
 * Its instance lambda resolves SessionRepository from the scope and hands it to SessionHolder as
 * the useCase argument, ignoring params.
 */
package app.di

import app.config2.SessionRepository
import app.onboarding.domain.SessionHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactorySessionHolderDefinition {
    val instance: (Scope, ParametersHolder) -> SessionHolder = { scope, _ ->
        SessionHolder(useCase = scope.get(SessionRepository::class, null, null))
    }
}
