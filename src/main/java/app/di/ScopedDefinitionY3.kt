package app.di

import app.config2.MainRepository
import usecases.GetLocale
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedDefinitionY3 : Function2<Scope, ParametersHolder, GetLocale> {
    /**
     * Same GetLocale construction; the result depends only on the resolved MainRepository.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): GetLocale = GetLocale(p1.get<MainRepository>())
}
