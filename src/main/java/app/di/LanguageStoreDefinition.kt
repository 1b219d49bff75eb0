/*
 * Creates a LanguageStore backed by a patronRepository that the Koin scope resolves by type.
 */
package app.di

import mr.LanguageStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LanguageStoreDefinition {
    val instance: (Scope, ParametersHolder) -> LanguageStore = { s, _ ->
        LanguageStore(
            patronRepository = s.get(),
        )
    }
}
