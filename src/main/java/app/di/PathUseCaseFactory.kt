/*
 * Builds a PathUseCase for Koin over the ContentRepository resolved from the calling scope; the
 * parameters are ignored.
 */
package app.di

import app.config2.ContentRepository
import app.domain.usecase.PathUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PathUseCaseFactory : Function2<Scope, ParametersHolder, PathUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): PathUseCase {
        // Null qualifier and null parameters ask for the unqualified ContentRepository binding.
        return PathUseCase(scope.get(ContentRepository::class, null, null))
    }
}
