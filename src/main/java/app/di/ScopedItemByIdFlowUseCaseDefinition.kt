/*
 * Creates an ItemByIdFlowUseCase constructed with the LibraryRepository resolved from the Koin
 * scope, requested explicitly by type.
 */
package app.di

import app.config2.LibraryRepository
import app.usecase.ItemByIdFlowUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal fun Scope.ScopedItemByIdFlowUseCaseDefinition(params: ParametersHolder): ItemByIdFlowUseCase {
    return ItemByIdFlowUseCase(
        get<LibraryRepository>()
    )
}
