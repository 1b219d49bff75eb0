package app.di

import app.config2.ContentRepository
import app.content.ContentUseCase
import org.koin.core.scope.Scope

/**
 * Each call builds a new use case around the scope's ContentRepository.
 */
internal object ContentUseCaseProvider : Function2<Scope, mz.a_2, ContentUseCase> {
    override fun invoke(
        scope: Scope,
        params: mz.a_2,
    ): ContentUseCase {
        return ContentUseCase(scope.get<ContentRepository>())
    }
}
