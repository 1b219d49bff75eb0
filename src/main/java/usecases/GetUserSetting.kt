/*
 * Returns a user setting as a boolean flow, keyed by a flag and the user id.
 */
package usecases

import app.config2.PatronRepository
import kotlinx.coroutines.flow.Flow

class GetUserSetting(private val repository: PatronRepository) {
    operator fun invoke(flag: Boolean, userID: String): Flow<Boolean> {
        return repository.getUserSetting(flag, userID)
    }
}
