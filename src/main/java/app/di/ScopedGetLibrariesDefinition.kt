/*
 * Creates a GetLibraries use case constructed with the LibraryRepository resolved from the Koin
 * scope by type.
 */
package app.di

import app.config2.LibraryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetLibraries

internal fun Scope.ScopedGetLibrariesDefinition(params: ParametersHolder): GetLibraries {
    return GetLibraries(
        get<LibraryRepository>()
    )
}
