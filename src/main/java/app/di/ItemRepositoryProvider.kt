/*
 * Builds an ItemRepository for Koin around the ConfigClientRepository, imported as ConfigClient,
 * which is fetched from the same scope.
 */
package app.di

import app.config2.ConfigClientRepository as ConfigClient
import config.ItemRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ItemRepositoryProvider : (Scope, ParametersHolder) -> ItemRepository {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        ItemRepository(scope.get<ConfigClient>(ConfigClient::class, null, null))
}
