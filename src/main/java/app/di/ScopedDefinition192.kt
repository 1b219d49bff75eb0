package app.di

import app.config2.RecordsRepository
import app.feed.usecases.GetPagedItemsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds GetPagedItemsUseCase over RecordsRepository, the same construction as ScopedDefinition9.
 */
internal object ScopedDefinition192 : Function2<Scope, ParametersHolder, GetPagedItemsUseCase> {
	override fun invoke(scope: Scope, params: ParametersHolder): GetPagedItemsUseCase {
		return GetPagedItemsUseCase(scope.get<RecordsRepository>()
		)
	}
}
