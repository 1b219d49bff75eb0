/*
 * Builds a CompositeRepository from two scope lookups, resolved in this order:
 * InteractionRepository becomes ungroupedInteractionDao and LocaleRepository becomes
 * groupedInteractionDao; the parameters holder is ignored.
 */
package app.di

import mq.CompositeRepository
import app.config2.InteractionRepository
import app.config2.LocaleRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedCompositeServiceDefinition {
    val instance: (Scope, ParametersHolder) -> CompositeRepository = { scope, _ ->
        CompositeRepository(
            ungroupedInteractionDao = scope.get(InteractionRepository::class, null, null),
            groupedInteractionDao = scope.get(LocaleRepository::class, null, null),
        )
    }
}
