/*
 * Creates a DrawerMenuUseCase whose single dependency is resolved from the Koin scope by inferred
 * type.
 */
package app.di

import app.onboarding.domain.DrawerMenuUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal fun Scope.ScopedDrawerMenuUseCaseDefinition(params: ParametersHolder): DrawerMenuUseCase =
    DrawerMenuUseCase(
        get()
    )
