package app.di

import mq.InteractionUseCase
import app.config2.InteractionRepository

internal object ScopedInteractionServiceDefinition {
    /**
     * Each call builds a new InteractionUseCase from one InteractionRepository lookup; the second
     * argument is ignored.
     */
    val instance: (pz.a_2, mz.a_2) -> InteractionUseCase = { scope, _ ->
        InteractionUseCase(dao = scope.f(InteractionRepository::class, null, null))
    }
}
