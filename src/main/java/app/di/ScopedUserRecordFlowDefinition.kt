/*
 * Builds UserRecordFlowUseCase over UserListRepository, which the import alias renames
 * UserRecordRepository; it is not the app.config2.UserRecordRepository that GetUserRecords
 * receives.
 */
package app.di

import app.usecase.UserRecordFlowUseCase
import app.config2.UserListRepository as UserRecordRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedUserRecordFlowDefinition {
    val instance: (Scope, ParametersHolder) -> UserRecordFlowUseCase = { scope, _ ->
        UserRecordFlowUseCase(repository = scope.get(UserRecordRepository::class, null, null))
    }
}
