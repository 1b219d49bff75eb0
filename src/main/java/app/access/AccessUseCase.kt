/*
 * Wraps an access repository so callers can observe access checks as a stream of Boolean results.
 */
package app.access

import app.config2.AccessRepository
import kotlinx.coroutines.flow.Flow

class AccessUseCase(private val repository: AccessRepository) {
    /**
     * Passes all seven arguments unchanged and in the same order to fetchAccess, and returns its
     * flow as is.
     */
    fun observeAccess(userid: String, nameBranding: String, deviceUserAgent: String, timeZone: String, resourceId: String, nowEpochMillis: Long, maxGrantMillis: Long): Flow<Boolean> =
        repository.fetchAccess(userid, nameBranding, deviceUserAgent, timeZone, resourceId, nowEpochMillis, maxGrantMillis)
}
