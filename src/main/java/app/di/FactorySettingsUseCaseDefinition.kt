/*
 * Returns a new SettingsUseCase wrapping the app.data.UserSettings that the scope resolves by
 * type; params is ignored.
 */
package app.di

import settings.SettingsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.UserSettings

internal object FactorySettingsUseCaseDefinition : Function2<Scope, ParametersHolder, SettingsUseCase> {
	override fun invoke(scope: Scope, params: ParametersHolder): SettingsUseCase {
		return SettingsUseCase(scope.get<UserSettings>()
		)
	}
}
