/*
 * Creates a ConfigClientRepository from the scope's UserSettings, DataSource and
 * ResourceDataSource, each resolved by type with no qualifier or parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config2.ConfigClientRepository
import app.data.DataSource
import app.data.ResourceDataSource
import app.data.UserSettings

internal class ConfigClientRepositoryDefinition internal constructor() :
  Function2<Scope, ParametersHolder, ConfigClientRepository> {
  /**
   * The arguments are positional, so this order must keep matching the repository constructor.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): ConfigClientRepository =
    ConfigClientRepository(
        scope.get<UserSettings>(null, null),
        scope.get<DataSource>(null, null),
        scope.get<ResourceDataSource>(null, null)
      )

  companion object {
    val instance = ConfigClientRepositoryDefinition()
  }
}
