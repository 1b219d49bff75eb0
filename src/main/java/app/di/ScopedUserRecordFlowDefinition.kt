package app.di

import app.usecase.UserRecordFlowUseCase
import app.config2.UserRecordRepository

internal object ScopedUserRecordFlowDefinition {
    /**
     * Each call builds a new UserRecordFlowUseCase from one UserRecordRepository lookup; the
     * second argument is unused.
     */
    val instance: (pz.a_2, mz.a_2) -> UserRecordFlowUseCase = { scope, _ ->
        UserRecordFlowUseCase(repository = scope.f(UserRecordRepository::class, null, null))
    }
}
