package app.di

import app.config2.UserRepository
import profile.ProfileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedDefinitionW7 : Function2<Scope, ParametersHolder, ProfileUseCase> {
    /**
     * ProfileUseCase is built over UserRepository resolved from the scope.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ProfileUseCase = ProfileUseCase(p1.get<UserRepository>())
}
