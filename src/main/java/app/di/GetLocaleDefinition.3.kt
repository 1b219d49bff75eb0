/*
 * Builds a GetLocale for Koin, resolving its one constructor argument from the scope.
 */
package app.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetLocale

@Suppress("ClassName")
internal object GetLocaleDefinition3 : Function2<Scope, ParametersHolder, GetLocale> {
    /**
     * The lookup goes by the parameter's type.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): GetLocale =
        GetLocale(scope.get())
}
