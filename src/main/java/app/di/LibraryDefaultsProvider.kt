package app.di

import app.settings.LibraryDefaults
import org.koin.core.scope.Scope

internal object LibraryDefaultsProvider : Function2<Scope, mz.a_2, LibraryDefaults> {
    override fun invoke(
        scope: Scope,
        params: mz.a_2,
    ): LibraryDefaults {
        // Has no dependencies; every invocation constructs a fresh LibraryDefaults object.
        return LibraryDefaults()
    }
}
