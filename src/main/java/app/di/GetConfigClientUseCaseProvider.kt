package app.di

import app.client.GetConfigClientUseCase
import app.config2.ConfigClientRepository
import org.koin.core.scope.Scope

/**
 * Needs a ConfigClientRepository definition in the scope, or Koin throws on resolution.
 */
internal object GetConfigClientUseCaseProvider : Function2<Scope, mz.a_2, GetConfigClientUseCase> {
    override fun invoke(
        scope: Scope,
        params: mz.a_2,
    ): GetConfigClientUseCase {
        return GetConfigClientUseCase(scope.get<ConfigClientRepository>())
    }
}
