package app.di

import app.findaway.FindawayManager
import org.koin.core.scope.Scope

internal object FindawayManagerProvider : Function2<Scope, mz.a_2, FindawayManager> {
    override fun invoke(
        scope: Scope,
        params: mz.a_2,
    ): FindawayManager {
        // Takes nothing from the scope; each invocation returns a new instance.
        return FindawayManager()
    }
}
