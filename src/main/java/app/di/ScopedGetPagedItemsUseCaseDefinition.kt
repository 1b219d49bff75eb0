/*
 * Creates a GetPagedItemsUseCase over the LibraryRepository resolved from the Koin scope;
 * resolution throws when no repository definition exists.
 */
package app.di

import app.config2.LibraryRepository
import app.feed.usecases.GetPagedItemsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal fun Scope.ScopedGetPagedItemsUseCaseDefinition(params: ParametersHolder): GetPagedItemsUseCase {
    return GetPagedItemsUseCase(
        get<LibraryRepository>()
    )
}
