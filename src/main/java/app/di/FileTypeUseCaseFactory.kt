/*
 * Each call resolves the unqualified ContentRepository from the given scope and builds a new
 * FileTypeUseCase over it; the ParametersHolder argument is never read.
 */
package app.di

import app.config2.ContentRepository
import app.domain.usecase.FileTypeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FileTypeUseCaseFactory : Function2<Scope, ParametersHolder, FileTypeUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): FileTypeUseCase {
        val contentRepository: ContentRepository = scope.get(ContentRepository::class, null, null)
        return FileTypeUseCase(contentRepository)
    }
}
