package app.di

import app.config2.ProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import account.AccountUseCase

internal object FactoryDefinitionY : Function2<Scope, ParametersHolder, AccountUseCase> {
    /**
     * AccountUseCase shares ProfileRepository with AccountSettingsUseCase as its data source.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): AccountUseCase = AccountUseCase(p1.get<ProfileRepository>())
}
