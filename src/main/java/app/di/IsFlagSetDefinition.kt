/*
 * Wraps the scope's UserListRepository in a new IsFlagSet use case each time Koin invokes this
 * definition.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config2.UserListRepository
import usecases.IsFlagSet

internal class IsFlagSetDefinition internal constructor() :
  Function2<Scope, ParametersHolder, IsFlagSet> {
  override fun invoke(scope: Scope, it: ParametersHolder): IsFlagSet =
    IsFlagSet(scope.get<UserListRepository>(null, null))

  companion object {
    val instance = IsFlagSetDefinition()
  }
}
