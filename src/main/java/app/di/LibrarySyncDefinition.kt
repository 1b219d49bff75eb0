/*
 * Creates a LibrarySync for Koin, taking its one constructor dependency from the scope.
 */
package app.di

import data.LibrarySync
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LibrarySyncDefinition : Function2<Scope, ParametersHolder, LibrarySync> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LibrarySync {
        return LibrarySync(scope.get())
    }
}
