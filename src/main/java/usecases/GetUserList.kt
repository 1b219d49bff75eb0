package usecases

import app.config2.UserListRepository
import app.model.UserList
import kotlinx.coroutines.flow.Flow

/** One list with its titles, by its id. */
class GetUserList(private val repository: UserListRepository) {
    operator fun invoke(listId: Int): Flow<UserList> = repository.getList(listId)
}
