/*
 * Koin factory function that assembles a SessionRepository from two scope-resolved repositories
 * and the device id that StringUtils supplies.
 */
package app.di

import app.config2.ConfigClientRepository
import app.config2.MainRepository
import utils.StringUtils
import app.config2.SessionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedSessionRepositoryDefinition : Function2<Scope, ParametersHolder, SessionRepository> {
    /**
     * The arguments are positional: MainRepository, then ConfigClientRepository, then the device
     * id. getDeviceId is called on each invocation, and params is unused.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SessionRepository = SessionRepository(
        scope.get<MainRepository>(),
        scope.get<ConfigClientRepository>(),
        StringUtils.getDeviceId() // Obtiene el ID del dispositivo
    )
}
