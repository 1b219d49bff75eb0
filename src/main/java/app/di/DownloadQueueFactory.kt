/*
 * Koin definition function that assembles a DownloadQueueUseCase from two unqualified repositories
 * resolved out of the given scope, with params left unused. Koin's scope.get throws when a
 * definition is not registered, so both repository types must be declared for this to succeed.
 */
package app.di

import app.config2.VelvitroRepository
import app.config2.ReadingRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reading.DownloadQueueUseCase

internal object DownloadQueueFactory : Function2<Scope, ParametersHolder, DownloadQueueUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): DownloadQueueUseCase {
        // Both repositories come from unqualified definitions and are passed positionally,
        // ReadingRepository first, then VelvitroRepository.
        val repository: ReadingRepository = scope.get(ReadingRepository::class, null, null)
        val velvitroRepository: VelvitroRepository = scope.get(VelvitroRepository::class, null, null)
        return DownloadQueueUseCase(repository, velvitroRepository)
    }
}
