/*
 * Builds a LibrarySource for Koin from two scope-resolved dependencies.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remote.LibrarySource

internal object LibrarySourceDefinition : Function2<Scope, ParametersHolder, LibrarySource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LibrarySource {
        // Each get() takes its type from the constructor parameter at that position.
        return LibrarySource(scope.get(), scope.get())
    }
}
