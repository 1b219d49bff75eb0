/*
 * Builds an AccessUseCase for Koin by resolving its single dependency from the scope and ignoring
 * the call parameters.
 */
package app.di

import app.access.AccessUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccessUseCaseDefinition : Function2<Scope, ParametersHolder, AccessUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccessUseCase {
        return AccessUseCase(scope.get())
    }
}
