/*
 * Creates a ChangePassword use case constructed with the ConfigSource resolved from the Koin scope
 * by explicit type.
 */
package app.di

import app.config2.ConfigSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.ChangePassword

internal fun Scope.ScopedChangePasswordDefinition(params: ParametersHolder): ChangePassword {
    return ChangePassword(
        get<ConfigSource>()
    )
}
