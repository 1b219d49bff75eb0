/*
 * Koin factory that builds GetLocale over the RecordsRepository resolved from the scope passed to
 * invoke.
 */
package app.di

import app.config2.RecordsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetLocale

internal object ScopedGetLocaleDefinition3 : Function2<Scope, ParametersHolder, GetLocale> {
	override fun invoke(scope: Scope, params: ParametersHolder): GetLocale {
		// Koin throws here if no RecordsRepository can be resolved.
		return GetLocale(scope.get<RecordsRepository>()
		)
	}
}
