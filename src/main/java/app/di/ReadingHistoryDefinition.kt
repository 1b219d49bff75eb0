/*
 * Builds a ReadingHistory for Koin, passing the one dependency resolved from the calling scope.
 */
package app.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reading.ReadingHistory

@Suppress("ClassName")
internal object ReadingHistoryDefinition : Function2<Scope, ParametersHolder, ReadingHistory> {
    /**
     * The lookup goes by the parameter's type.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ReadingHistory =
        ReadingHistory(scope.get())
}
