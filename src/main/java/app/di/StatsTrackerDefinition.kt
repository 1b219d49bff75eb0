/*
 * Builds a StatsTracker for Koin from one dependency resolved in the scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import stats.StatsTracker

@Suppress("ClassName")
internal object StatsTrackerDefinition : Function2<Scope, ParametersHolder, StatsTracker> {
    /**
     * The lookup goes by the parameter's type.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): StatsTracker =
        StatsTracker(scope.get())
}
