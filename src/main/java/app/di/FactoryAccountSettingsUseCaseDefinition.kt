/*
 * Provides a new AccountSettingsUseCase over the ProfileRepository found through Koin's reified
 * get, which passes no qualifier and no parameters; params is ignored.
 */
package app.di

import app.config2.ProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import account.AccountSettingsUseCase

internal object FactoryAccountSettingsUseCaseDefinition : Function2<Scope, ParametersHolder, AccountSettingsUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): AccountSettingsUseCase = AccountSettingsUseCase(scope.get<ProfileRepository>())
}
