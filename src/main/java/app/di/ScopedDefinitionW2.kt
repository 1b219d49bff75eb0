package app.di

import app.config2.MainRepository
import usecases.GetLocale
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedDefinitionW2 : Function2<Scope, ParametersHolder, GetLocale> {
    /**
     * Builds GetLocale over MainRepository; fails if MainRepository can't be resolved.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): GetLocale = GetLocale(p1.get<MainRepository>())
}
