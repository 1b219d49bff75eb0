/*
 * Builds GetUserRecords whose dao is the class app.config2.UserRecordRepository itself, unlike the
 * aliased name in ScopedUserRecordFlowDefinition.
 */
package app.di

import app.config2.UserRecordRepository
import zq.GetUserRecords
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedUserRecordsServiceDefinition {
    val instance: (Scope, ParametersHolder) -> GetUserRecords = { scope, _ ->
        GetUserRecords(dao = scope.get(UserRecordRepository::class, null, null))
    }
}
