/*
 * Koin definition that constructs a new DeactivationRepository on every call from the scope's
 * MainRepository, ignoring its parameters.
 */
package app.di

import app.config2.MainRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import deactivation.DeactivationRepository

/**
 * Typed as Function2 over Scope and ParametersHolder so it can serve directly as a Koin
 * definition.
 */
internal object ScopedDeactivationRepositoryDefinition : Function2<Scope, ParametersHolder, DeactivationRepository> {
    /**
     * DeactivationRepository takes MainRepository; DeactivateViewModel resolves this type from the
     * scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DeactivationRepository = DeactivationRepository(scope.get<MainRepository>())
}
