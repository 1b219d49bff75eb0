/*
 * Builds a ReadingProgress for Koin, passing the one dependency resolved from the calling scope.
 */
package app.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reading.ReadingProgress

@Suppress("ClassName")
internal object ReadingProgressDefinition : Function2<Scope, ParametersHolder, ReadingProgress> {
    /**
     * The lookup goes by the parameter's type.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ReadingProgress =
        ReadingProgress(scope.get())
}
