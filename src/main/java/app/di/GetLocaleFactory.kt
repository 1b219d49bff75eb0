package app.di

import app.config2.VelvitroRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetLocale

/**
 * Provides GetLocale backed by the unqualified VelvitroRepository; the ParametersHolder is not read.
 */
internal object GetLocaleFactory : Function2<Scope, ParametersHolder, GetLocale> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetLocale {
        val pageRepository: VelvitroRepository = scope.get(VelvitroRepository::class, null, null)
        return GetLocale(pageRepository)
    }
}
