/*
 * Builds a ReaderConfig for Koin, passing the one dependency resolved from the scope.
 */
package app.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.ReaderConfig

@Suppress("ClassName")
internal object ReaderConfigDefinition : Function2<Scope, ParametersHolder, ReaderConfig> {
    /**
     * The lookup goes by the parameter's type.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ReaderConfig =
        ReaderConfig(scope.get())
}
