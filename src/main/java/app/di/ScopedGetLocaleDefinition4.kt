package app.di

import app.config2.RecordsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetLocale

/**
 * Same GetLocale construction as ScopedGetLocaleDefinition3; both resolve RecordsRepository from scope.
 */
internal object ScopedGetLocaleDefinition4 : Function2<Scope, ParametersHolder, GetLocale> {
	override fun invoke(scope: Scope, params: ParametersHolder): GetLocale {
		return GetLocale(scope.get<RecordsRepository>()
		)
	}
}
