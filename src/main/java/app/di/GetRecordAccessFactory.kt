package app.di

import app.config2.VelvitroRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetRecordAccess

/**
 * Builds GetRecordAccess from the unqualified VelvitroRepository; the ParametersHolder is never
 * consulted.
 */
internal object GetRecordAccessFactory : Function2<Scope, ParametersHolder, GetRecordAccess> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetRecordAccess {
        val repository: VelvitroRepository = scope.get(VelvitroRepository::class, null, null)
        return GetRecordAccess(repository)
    }
}
