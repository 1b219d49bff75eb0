/*
 * Creates a GetPatronInfo use case for Koin, resolving its single constructor dependency from the
 * scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetPatronInfo

internal object PatronInfoDefinition : Function2<Scope, ParametersHolder, GetPatronInfo> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetPatronInfo {
        return GetPatronInfo(scope.get())
    }
}
