package app.di

import app.config2.MainRepository
import usecases.GetLocale
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedDefinitionY1 : Function2<Scope, ParametersHolder, GetLocale> {
    /**
     * Builds GetLocale over MainRepository, the same way as ScopedDefinitionW2.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): GetLocale = GetLocale(p1.get<MainRepository>())
}
