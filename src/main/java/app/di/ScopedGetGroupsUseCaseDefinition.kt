/*
 * Koin definition object yielding a new GetGroupsUseCase on each call; the passed ParametersHolder
 * is never read.
 */
package app.di

import app.config2.GroupRepository
import app.usecase2.GetGroupsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A missing GroupRepository registration makes resolution throw.
 */
internal object ScopedGetGroupsUseCaseDefinition : Function2<Scope, ParametersHolder, GetGroupsUseCase> {
    /**
     * GetGroupsUseCase depends only on GroupRepository resolved from the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetGroupsUseCase = GetGroupsUseCase(scope.get<GroupRepository>())
}
