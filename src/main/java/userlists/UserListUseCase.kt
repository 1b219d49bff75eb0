/*
 * Forwards the user and list ids unchanged to the repository and returns its flow.
 */
package userlists

import app.config2.UserListRepository
import app.model.UserList
import kotlinx.coroutines.flow.Flow

/** Deletes one of the patron's lists. */
class UserListUseCase(private val repository: UserListRepository) {
    fun deleteUserList(userId: String, listId: Int): Flow<UserList> = repository.deleteUserList(userId, listId)
}
