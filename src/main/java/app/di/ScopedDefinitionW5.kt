package app.di

import app.config2.GroupRepository
import app.usecase2.GetGroupsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedDefinitionW5 : Function2<Scope, ParametersHolder, GetGroupsUseCase> {
    /**
     * GetGroupsUseCase depends only on GroupRepository resolved from the scope.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): GetGroupsUseCase = GetGroupsUseCase(p1.get<GroupRepository>())
}
