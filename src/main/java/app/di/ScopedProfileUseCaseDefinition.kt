/*
 * Koin factory that builds ProfileUseCase over the UserRepository resolved from the scope;
 * parameters are ignored.
 */
package app.di

import app.config2.UserRepository
import profile.ProfileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedProfileUseCaseDefinition : Function2<Scope, ParametersHolder, ProfileUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ProfileUseCase = ProfileUseCase(scope.get<UserRepository>())
}
