/*
 * Constructs a ContentUseCase from the ContentRepository resolved from the Koin scope, so a
 * ContentRepository definition must be reachable there.
 */
package app.di

import app.config2.ContentRepository
import app.content.ContentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContentUseCaseProvider : Function2<Scope, ParametersHolder, ContentUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): ContentUseCase {
        return ContentUseCase(scope.get<ContentRepository>())
    }
}
