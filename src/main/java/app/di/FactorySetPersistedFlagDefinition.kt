/*
 * Builds SetPersistedFlag over the app.config2.PreferencesRepository that the scope resolves by
 * reified type; the ParametersHolder goes unread.
 */
package app.di

import app.config2.PreferencesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.SetPersistedFlag

internal object FactorySetPersistedFlagDefinition : Function2<Scope, ParametersHolder, SetPersistedFlag> {
	override fun invoke(scope: Scope, params: ParametersHolder): SetPersistedFlag {
		return SetPersistedFlag(scope.get<PreferencesRepository>()
		)
	}
}
