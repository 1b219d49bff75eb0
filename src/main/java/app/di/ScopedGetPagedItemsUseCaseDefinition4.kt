/*
 * Koin factory function: each invocation resolves RecordsRepository from the given scope and wraps
 * it in a new GetPagedItemsUseCase.
 */
package app.di

import app.config2.RecordsRepository
import app.feed.usecases.GetPagedItemsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds GetPagedItemsUseCase over RecordsRepository, the same construction as ScopedGetPagedItemsUseCaseDefinition5.
 */
internal object ScopedGetPagedItemsUseCaseDefinition4 : Function2<Scope, ParametersHolder, GetPagedItemsUseCase> {
	override fun invoke(scope: Scope, params: ParametersHolder): GetPagedItemsUseCase {
		// The params argument is never read, so values passed at injection time are dropped.
		return GetPagedItemsUseCase(scope.get<RecordsRepository>()
		)
	}
}
