/*
 * Koin factory function: each call builds a UserPreferencesUseCase over SettingsRepository, which
 * is imported here under the alias PreferencesRepository.
 */
package app.di

import app.config2.SettingsRepository as PreferencesRepository
import preferences.UserPreferencesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * UserPreferencesUseCase wraps PreferencesRepository, which SetPersistedFlag in FactorySetPersistedFlagDefinition
 * also uses.
 */
internal object ScopedUserPreferencesUseCaseDefinition : Function2<Scope, ParametersHolder, UserPreferencesUseCase> {
	override fun invoke(scope: Scope, params: ParametersHolder): UserPreferencesUseCase {
		// The alias changes only the name; the lookup is still by SettingsRepository's type, and a
		// missing definition throws.
		return UserPreferencesUseCase(scope.get<PreferencesRepository>()
		)
	}
}
