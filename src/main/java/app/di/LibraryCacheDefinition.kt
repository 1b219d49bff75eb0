/*
 * Creates a LibraryCache for Koin, pulling its single constructor argument from the resolving
 * scope by inferred type.
 */
package app.di

import data.LibraryCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LibraryCacheDefinition : Function2<Scope, ParametersHolder, LibraryCache> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LibraryCache {
        return LibraryCache(scope.get())
    }
}
