/*
 * Builds a PatronDataUseCase from the scope's PatronRepository, the same repository type that
 * GetPatronInfoProvider resolves for GetPatronInfo.
 */
package app.di

import app.config2.PatronRepository
import app.patron.PatronDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PatronDataUseCaseProvider : Function2<Scope, ParametersHolder, PatronDataUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): PatronDataUseCase {
        return PatronDataUseCase(scope.get<PatronRepository>())
    }
}
