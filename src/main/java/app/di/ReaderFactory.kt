/*
 * Koin definition function that resolves the unqualified ConfigRepository from the scope and
 * builds a ReaderUseCase over it on each invoke, ignoring params.
 */
package app.di

import app.config2.ConfigRepository
import configuration.ReaderUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReaderFactory : Function2<Scope, ParametersHolder, ReaderUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): ReaderUseCase {
        val repository: ConfigRepository = scope.get(ConfigRepository::class, null, null)
        return ReaderUseCase(repository)
    }

}
