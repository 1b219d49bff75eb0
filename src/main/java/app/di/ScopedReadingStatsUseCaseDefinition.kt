/*
 * Creates ReadingStatsUseCase, resolving its sole constructor argument from the Koin scope by
 * type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import readingstats.ReadingStatsUseCase

val ScopedReadingStatsUseCaseDefinition: Scope.(ParametersHolder) -> ReadingStatsUseCase = {
    ReadingStatsUseCase(get())
}
