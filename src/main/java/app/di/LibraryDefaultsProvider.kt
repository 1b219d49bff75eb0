/*
 * Creates a new LibraryDefaults with no arguments on every invocation, drawing nothing from the
 * Koin scope.
 */
package app.di

import app.settings.LibraryDefaults
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LibraryDefaultsProvider : Function2<Scope, ParametersHolder, LibraryDefaults> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): LibraryDefaults {
        return LibraryDefaults()
    }
}
