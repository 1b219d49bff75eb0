/*
 * Koin factory function whose invocation builds one new ItemByIdFlowUseCase per call.
 */
package app.di

import app.config2.RecordsRepository
import app.usecase.ItemByIdFlowUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Supplies ItemByIdFlowUseCase, wiring it to the scope's RecordsRepository instance.
 */
internal object ScopedItemByIdFlowUseCaseDefinition2 : Function2<Scope, ParametersHolder, ItemByIdFlowUseCase> {
	override fun invoke(scope: Scope, params: ParametersHolder): ItemByIdFlowUseCase {
		// Parameters passed with the request are ignored, and a RecordsRepository that can't be
		// resolved throws here.
		return ItemByIdFlowUseCase(scope.get<RecordsRepository>()
		)
	}
}
