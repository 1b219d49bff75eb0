/*
 * Forwards a password change to the patron repository, new password first, then old, user id and
 * sessions.
 */
package usecases

import app.config2.PatronRepository
import kotlinx.coroutines.flow.Flow

class ChangePassword(private val repository: PatronRepository) {
    operator fun invoke(newPassword: String, oldPassword: String, userID:String, sessions: String): Flow<Boolean>{
        return repository.changePassword(newPassword, oldPassword, userID, sessions)
    }
}
