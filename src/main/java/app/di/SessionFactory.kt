/*
 * Koin definition function that wraps the unqualified ConfigRepository from the scope in a
 * SessionUseCase; like ConfigFactory and ReaderFactory it depends only on that repository and
 * ignores params.
 */
package app.di

import app.config2.ConfigRepository
import configuration.SessionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionFactory : Function2<Scope, ParametersHolder, SessionUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): SessionUseCase {
        val repository: ConfigRepository = scope.get(ConfigRepository::class, null, null)
        return SessionUseCase(repository)
    }
}
