/*
 * Calls the repository's deleteRecordToList with user id, record id and page size, and returns its
 * ListRecord Flow.
 */
package app.usecase

import app.config2.UserListRepository
import lists.ListRecord
import kotlinx.coroutines.flow.Flow

class UserItemsFlowUseCase(private val repository: UserListRepository) {
    operator fun invoke(userId: String, recordId: Int, sizePage: Int): Flow<ListRecord> = repository.deleteRecordToList(userId, recordId,sizePage)
}
