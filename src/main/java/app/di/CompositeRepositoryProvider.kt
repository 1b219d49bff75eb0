/*
 * Builds a ConfigRepository for Koin from five dependencies, each fetched from the same scope
 * without a qualifier. The imports alias ReaderDao as CacheDataSource and DataSource as
 * NetworkDataSource.
 */
package app.di

import app.config2.ConfigRepository
import app.data.ReaderDao as CacheDataSource
import app.data.DataSource
import app.data.DataSource as NetworkDataSource
import app.data.ResourceDataSource
import app.data.UserSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CompositeRepositoryProvider : (Scope, ParametersHolder) -> ConfigRepository {
    /**
     * The second and third arguments share the DataSource type, so both come from the same
     * unqualified DataSource definition.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) =
        ConfigRepository(
            scope.get<UserSettings>(UserSettings::class, null, null),
            scope.get<DataSource>(DataSource::class, null, null),
            scope.get<NetworkDataSource>(NetworkDataSource::class, null, null),
            scope.get<CacheDataSource>(CacheDataSource::class, null, null),
            scope.get<ResourceDataSource>(ResourceDataSource::class, null, null)
        )
}
