package userlists

import app.config2.UserListRepository
import app.model.UserList
import kotlinx.coroutines.flow.Flow

/**
 * Saves a list's name, description and cover (the title at pictureIndex); public carries what the
 * edit form sends (true for a private list), which the server keeps as privateList.
 */
class PutUserList(private val repository: UserListRepository) {
    operator fun invoke(userId: String, listId: Int, name: String, description: String, pictureIndex: Int, public: Boolean): Flow<UserList> =
        repository.putUserList(userId, listId, name, description, pictureIndex, public)
}
