/*
 * Builds LoadPointsInfoUseCase from a single dependency that the Koin scope resolves by type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase2.LoadPointsInfoUseCase

val ScopedLoadPointsInfoUseCaseDefinition: Scope.(ParametersHolder) -> LoadPointsInfoUseCase = {
    LoadPointsInfoUseCase(get())
}
