package app.di

import app.config2.VelvitroRepository
import chapters.ChapterUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ChapterUseCase from the unqualified VelvitroRepository on each invoke; params is never used.
 */
internal object ChapterFactory : Function2<Scope, ParametersHolder, ChapterUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ChapterUseCase {
        val repository: VelvitroRepository = scope.get(VelvitroRepository::class, null, null)
        return ChapterUseCase(repository)
    }
}
