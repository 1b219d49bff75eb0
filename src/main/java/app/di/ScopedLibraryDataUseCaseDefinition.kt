/*
 * Creates a LibraryDataUseCase over the LibraryRepository that the Koin scope resolves; resolution
 * throws if none is defined.
 */
package app.di

import app.config2.LibraryRepository
import library.LibraryDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal fun Scope.ScopedLibraryDataUseCaseDefinition(params: ParametersHolder): LibraryDataUseCase {
    return LibraryDataUseCase(
        get<LibraryRepository>()
    )
}
