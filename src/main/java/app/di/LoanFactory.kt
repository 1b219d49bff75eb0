package app.di

import app.config2.VelvitroRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.LoanUseCase

/**
 * Constructs LoanUseCase from the unqualified VelvitroRepository; parameters supplied at injection
 * are discarded.
 */
internal object LoanFactory : Function2<Scope, ParametersHolder, LoanUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): LoanUseCase {
        val repository: VelvitroRepository = scope.get(VelvitroRepository::class, null, null)
        return LoanUseCase(repository)
    }
}
