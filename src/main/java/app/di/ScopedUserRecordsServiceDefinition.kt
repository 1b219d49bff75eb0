package app.di

import app.config2.UserRecordRepository
import zq.GetUserRecords

internal object ScopedUserRecordsServiceDefinition {
    /**
     * Each call builds a new GetUserRecords from one UserRecordRepository lookup; the second
     * argument is ignored.
     */
    val instance: (pz.a_2, mz.a_2) -> GetUserRecords = { scope, _ ->
        GetUserRecords(dao = scope.f(UserRecordRepository::class, null, null))
    }
}
