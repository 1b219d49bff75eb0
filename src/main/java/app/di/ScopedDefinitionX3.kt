package app.di

import app.config2.MainRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import deactivation.DeactivationRepository

internal object ScopedDefinitionX3 : Function2<Scope, ParametersHolder, DeactivationRepository> {
    /**
     * DeactivationRepository takes MainRepository; DeactivateViewModel resolves this type from the
     * scope.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): DeactivationRepository = DeactivationRepository(p1.get<MainRepository>())
}
