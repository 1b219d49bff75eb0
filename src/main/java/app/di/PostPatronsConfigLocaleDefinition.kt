/*
 * Builds PostPatronsConfigLocale from three scope bindings: a config data source, the client
 * config repository and the session repository.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config2.ConfigClientRepository
import app.config2.ConfigDataSource
import app.config2.SessionRepository
import usecases.PostPatronsConfigLocale

internal class PostPatronsConfigLocaleDefinition internal constructor() :
  Function2<Scope, ParametersHolder, PostPatronsConfigLocale> {
  /**
   * The arguments are positional, so this order must keep matching the PostPatronsConfigLocale
   * constructor.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): PostPatronsConfigLocale =
    PostPatronsConfigLocale(
        scope.get<ConfigDataSource>(null, null),
        scope.get<ConfigClientRepository>(null, null),
        scope.get<SessionRepository>(null, null)
      )

  companion object {
    val instance = PostPatronsConfigLocaleDefinition()
  }
}
