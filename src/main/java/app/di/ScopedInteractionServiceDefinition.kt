/*
 * Builds an InteractionUseCase whose dao is the scope's InteractionRepository, the type that is
 * also given to CompositeRepository as its ungroupedInteractionDao.
 */
package app.di

import mq.InteractionUseCase
import app.config2.InteractionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedInteractionServiceDefinition {
    val instance: (Scope, ParametersHolder) -> InteractionUseCase = { scope, _ ->
        InteractionUseCase(dao = scope.get(InteractionRepository::class, null, null))
    }
}
