/*
 * Builds a ReaderHistory for Koin, passing the one dependency resolved from the scope.
 */
package app.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.ReaderHistory

@Suppress("ClassName")
internal object ReaderHistoryDefinition : Function2<Scope, ParametersHolder, ReaderHistory> {
    /**
     * The lookup goes by the parameter's type.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ReaderHistory =
        ReaderHistory(scope.get())
}
