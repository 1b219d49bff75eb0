package app.di

import mq.CompositeRepository
import app.config2.InteractionRepository
import app.config2.LocaleRepository

internal object ScopedCompositeServiceDefinition {
    /**
     * InteractionRepository is looked up before LocaleRepository, in written order. The second
     * argument is unused.
     */
    val instance: (pz.a_2, mz.a_2) -> CompositeRepository = { scope, _ ->
        CompositeRepository(
            ungroupedInteractionDao = scope.f(InteractionRepository::class, null, null),
            groupedInteractionDao = scope.f(LocaleRepository::class, null, null),
        )
    }
}
