package app.di

import app.config2.LocaleRepository
import rq.SecondaryRepository

internal object ScopedSecondaryServiceDefinition {
    /**
     * Each call builds a new SecondaryRepository from one LocaleRepository lookup; the second
     * argument is ignored.
     */
    val instance: (pz.a_2, mz.a_2) -> SecondaryRepository = { scope, _ ->
        SecondaryRepository(dao = scope.f(LocaleRepository::class, null, null))
    }
}
