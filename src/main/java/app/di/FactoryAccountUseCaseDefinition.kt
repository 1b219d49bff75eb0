/*
 * Supplies AccountUseCase to Koin; mainModule registers it with factory, so each resolution builds
 * a new use case over the one ProfileRepository single there.
 */
package app.di

import app.config2.ProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import account.AccountUseCase

internal object FactoryAccountUseCaseDefinition : Function2<Scope, ParametersHolder, AccountUseCase> {
    /**
     * AccountUseCase shares ProfileRepository with AccountSettingsUseCase as its data source.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AccountUseCase = AccountUseCase(scope.get<ProfileRepository>())
}
