/*
 * Koin factory that builds GetStatistics over the MainRepository resolved from the scope;
 * parameters are ignored.
 */
package app.di

import app.config2.MainRepository
import usecases.GetStatistics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedGetStatisticsDefinition : Function2<Scope, ParametersHolder, GetStatistics> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetStatistics = GetStatistics(scope.get<MainRepository>())
}
