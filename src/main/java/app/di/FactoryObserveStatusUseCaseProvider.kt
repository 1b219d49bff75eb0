/*
 * Builds ObserveStatusUseCase from the scope's UserGroupRepository, which is imported under the
 * alias StatusRepository and resolved without qualifier; params is ignored.
 */
package app.di

import app.config2.UserGroupRepository as StatusRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.onboarding.domain.ObserveStatusUseCase

internal object FactoryObserveStatusUseCaseProvider : (Scope, ParametersHolder) -> ObserveStatusUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        ObserveStatusUseCase(scope.get<StatusRepository>(StatusRepository::class, null, null))
}
