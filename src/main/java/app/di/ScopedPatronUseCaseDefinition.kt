/*
 * Creates a PatronUseCase with its single dependency resolved from the Koin scope by type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import patron.PatronUseCase

internal fun Scope.ScopedPatronUseCaseDefinition(params: ParametersHolder): PatronUseCase =
    PatronUseCase(
        get()
    )
