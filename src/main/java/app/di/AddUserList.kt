package app.di

import app.config2.UserListRepository
import lists.ListRecord
import kotlinx.coroutines.flow.Flow

/**
 * Changes which of the patron's lists hold a title: takes the title's entry out of a list.
 */
class AddUserList(private val repository: UserListRepository) {

    fun remove(userId: String, listId: Int, entryId: Int): Flow<ListRecord> = repository.deleteRecordToList(userId, listId, entryId)
}
