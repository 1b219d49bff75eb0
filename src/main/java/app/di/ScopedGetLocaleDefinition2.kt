/*
 * Koin factory function: each call builds a new GetLocale over the RecordsRepository that the
 * given scope resolves.
 */
package app.di

import app.config2.RecordsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetLocale

/**
 * Another GetLocale provider on RecordsRepository; ChangePasswordViewModel consumes GetLocale.
 */
internal object ScopedGetLocaleDefinition2 : Function2<Scope, ParametersHolder, GetLocale> {
	override fun invoke(scope: Scope, params: ParametersHolder): GetLocale {
		// Throws if the scope can't resolve a RecordsRepository; the params argument is never
		// read.
		return GetLocale(scope.get<RecordsRepository>()
		)
	}
}
