/*
 * coreModule registers this object with factory. Every get returns a new ItemByIdFlowUseCase, but
 * all of them share the VelvitroRepository single that is declared in that same module.
 */
package app.di

import app.config2.VelvitroRepository
import app.usecase.ItemByIdFlowUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Wraps the default VelvitroRepository in ItemByIdFlowUseCase; injection parameters are not read.
 */
internal object ItemByIdFlowUseCaseFactory : Function2<Scope, ParametersHolder, ItemByIdFlowUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ItemByIdFlowUseCase {
        val repository: VelvitroRepository = scope.get(VelvitroRepository::class, null, null)
        return ItemByIdFlowUseCase(repository)
    }
}
