/*
 * Creates a ReaderRepository on top of a readerDao that the Koin scope supplies; parameters are
 * not used.
 */
package app.di

import dr.ReaderRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReaderRepositoryDefinition {
    val instance: (Scope, ParametersHolder) -> ReaderRepository = { s, _ ->
        ReaderRepository(
            readerDao = s.get(),
        )
    }
}
