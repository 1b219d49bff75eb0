/*
 * Creates a new FindawayManager with no constructor arguments on every invocation, resolving
 * nothing from the Koin scope.
 */
package app.di

import app.findaway.FindawayManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FindawayManagerProvider : Function2<Scope, ParametersHolder, FindawayManager> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): FindawayManager {
        return FindawayManager()
    }
}
