package app.di

import app.config2.HistoryRepository
import app.history.HistoryUseCase
import org.koin.core.scope.Scope

/**
 * Each invocation wraps the scope's HistoryRepository in a new HistoryUseCase.
 */
internal object HistoryUseCaseProvider : Function2<Scope, mz.a_2, HistoryUseCase> {
    override fun invoke(
        single: Scope,
        params: mz.a_2,
    ): HistoryUseCase {
        return HistoryUseCase(single.get<HistoryRepository>())
    }
}
