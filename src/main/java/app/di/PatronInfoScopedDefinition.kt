/*
 * Builds a GetPatronInfo use case for Koin from one scope-resolved dependency, ignoring the passed
 * parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetPatronInfo

internal object PatronInfoScopedDefinition : Function2<Scope, ParametersHolder, GetPatronInfo> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetPatronInfo {
        return GetPatronInfo(scope.get())
    }
}
