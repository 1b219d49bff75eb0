/*
 * Builds a SetFlag for Koin from one scope-resolved dependency.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.SetFlag

@Suppress("ClassName")
internal object SetFlagDefinition : Function2<Scope, ParametersHolder, SetFlag> {
    /**
     * The lookup goes by the parameter's type.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): SetFlag =
        SetFlag(scope.get())
}
