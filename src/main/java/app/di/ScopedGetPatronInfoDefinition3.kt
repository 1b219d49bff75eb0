/*
 * Koin factory that builds GetPatronInfo over the UserRepository resolved from the scope;
 * parameters are ignored.
 */
package app.di

import app.config2.UserRepository
import usecases.GetPatronInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedGetPatronInfoDefinition3 : Function2<Scope, ParametersHolder, GetPatronInfo> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetPatronInfo = GetPatronInfo(scope.get<UserRepository>())
}
