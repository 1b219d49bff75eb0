/*
 * Builds a HistoryUseCase from the scope's LibraryRepository, imported here under the alias
 * HistoryRepository, so Koin actually looks up LibraryRepository.
 */
package app.di

import app.config2.LibraryRepository as HistoryRepository
import app.domain.usecase.HistoryUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HistoryUseCaseProvider : Function2<Scope, ParametersHolder, HistoryUseCase> {
    override fun invoke(
        single: Scope,
        params: ParametersHolder,
    ): HistoryUseCase {
        return HistoryUseCase(single.get<HistoryRepository>())
    }
}
