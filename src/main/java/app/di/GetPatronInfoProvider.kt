/*
 * Creates a GetPatronInfo from the PatronRepository resolved from the Koin scope, the type
 * PatronDataUseCaseProvider also requests.
 */
package app.di

import app.config2.PatronRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetPatronInfo

internal object GetPatronInfoProvider : Function2<Scope, ParametersHolder, GetPatronInfo> {
    override fun invoke(
        single: Scope,
        params: ParametersHolder,
    ): GetPatronInfo {
        return GetPatronInfo(single.get<PatronRepository>())
    }
}
