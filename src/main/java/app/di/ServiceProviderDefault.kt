package app.di

import ci.e0_2
import ci.x0_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Ignores params and returns whatever x0_2.c() gives back, typed as e0_2.
 */
private object ServiceProviderDefault : (Scope, ParametersHolder) -> e0_2 {
    override fun invoke(scope: Scope, params: ParametersHolder) = x0_2.c()
}
