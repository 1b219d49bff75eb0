/*
 * Koin definition function for ReadingStatsUseCase that resolves the same two unqualified
 * repositories as DownloadQueueFactory and passes them in the same order, ReadingRepository then
 * VelvitroRepository; params is unused.
 */
package app.di

import app.config2.VelvitroRepository
import app.config2.ReadingRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reading.ReadingStatsUseCase

internal object ReadingStatsFactory : Function2<Scope, ParametersHolder, ReadingStatsUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ReadingStatsUseCase {
        val repository: ReadingRepository = scope.get(ReadingRepository::class, null, null)
        val velvitroRepository: VelvitroRepository = scope.get(VelvitroRepository::class, null, null)
        return ReadingStatsUseCase(repository, velvitroRepository)
    }
}
