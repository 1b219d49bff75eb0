package userlists

import app.config2.UserListRepository
import app.model.UserList
import kotlinx.coroutines.flow.Flow

/**
 * The lists of the lists section: those of a patron and the public ones, a page at a time.
 */
class UserListsUseCase(private val repository: UserListRepository) {
    fun getUserLists(userId: String, page: Int, pageSize: Int): Flow<List<UserList>> =
        repository.getUserLists(userId, page, pageSize)

    fun getPublicLists(page: Int, pageSize: Int): Flow<List<UserList>> = repository.getPublicLists(page, pageSize)
}
