package userlists

import app.config2.UserListRepository
import app.model.UserList
import kotlinx.coroutines.flow.Flow

/**
 * Creates a list of the patron, with the title resourceId in it when one is given. public carries
 * what the edit form sends (true for a private list), which the server keeps as privateList.
 */
class PostUserList(private val repository: UserListRepository) {
    operator fun invoke(userId: String, name: String, description: String, public: Boolean, resourceId: String?): Flow<UserList> =
        repository.postUserList(userId, name, description, public, resourceId)
}
