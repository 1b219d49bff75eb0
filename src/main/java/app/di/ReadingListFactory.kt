/*
 * Koin definition function that creates a ReadingListUseCase from the unqualified
 * ReadingRepository and UserSettings, both resolved from the scope; the repository goes first, and
 * injection parameters are discarded.
 */
package app.di

import app.config2.ReadingRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.UserSettings
import reading.ReadingListUseCase

internal object ReadingListFactory : Function2<Scope, ParametersHolder, ReadingListUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ReadingListUseCase {
        val repository: ReadingRepository = scope.get(ReadingRepository::class, null, null)
        val userSettings: UserSettings = scope.get(UserSettings::class, null, null)
        return ReadingListUseCase(repository, userSettings)
    }
}
