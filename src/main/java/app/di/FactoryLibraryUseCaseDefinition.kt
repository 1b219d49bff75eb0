/*
 * Creates a LibraryUseCase from the scope's LibraryRepository.
 */
package app.di

import app.config2.LibraryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.LibraryUseCase

internal fun Scope.FactoryLibraryUseCaseDefinition(params: ParametersHolder): LibraryUseCase {
    // The first constructor argument is always the constant false here.
    return LibraryUseCase(
        false,
        get<LibraryRepository>()
    )
}
