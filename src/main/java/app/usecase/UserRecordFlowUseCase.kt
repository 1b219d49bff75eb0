/*
 * Returns the repository's Flow for posting a record id to a user's list, identified by listId,
 * and can be invoked like a function.
 */
package app.usecase

import app.config2.UserListRepository
import lists.ListRecord
import kotlinx.coroutines.flow.Flow

class UserRecordFlowUseCase(private val repository: UserListRepository) {
    operator fun invoke(userId: String, listId: Int, recordId: String): Flow<ListRecord> =
        repository.postRecordToList(userId, listId, recordId)
}
