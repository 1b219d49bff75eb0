/*
 * Constructs GetNoveltiesLogo with a repository taken from the Koin scope and leaves the
 * ParametersHolder argument unused.
 */
package app.di

import usecases.GetNoveltiesLogo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetNoveltiesLogoDefinition {
    val instance: (Scope, ParametersHolder) -> GetNoveltiesLogo = { s, _ ->
        GetNoveltiesLogo(
            repository = s.get(),
        )
    }
}
