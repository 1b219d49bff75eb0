/*
 * Builds a ContextHelper for Koin from its one constructor dependency, resolved from the scope by
 * inferred type.
 */
package app.di

import helpers.ContextHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContextDependentDefinition : Function2<Scope, ParametersHolder, ContextHelper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContextHelper {
        return ContextHelper(scope.get())
    }
}
