package app.di

import app.config2.SessionRepository
import app.onboarding.domain.SessionHolder

internal object FactoryPrimaryServiceDefinition {
    /**
     * Each call builds a new SessionHolder from a SessionRepository lookup; the second argument is
     * unused.
     */
    val instance: (pz.a_2, mz.a_2) -> SessionHolder = { scope, _ ->
        SessionHolder(useCase = scope.f(SessionRepository::class, null, null))
    }
}
