package userlists

import app.config2.UserListRepository
import app.model.UserList
import kotlinx.coroutines.flow.Flow

/**
 * Other patrons' lists that a patron follows: the followed ones a page at a time, following and
 * unfollowing one.
 */
class FollowedListsUseCase(private val repository: UserListRepository) {
    fun getFollowedLists(userId: String, page: Int, pageSize: Int): Flow<List<UserList>> =
        repository.getFollowedUserLists(userId, page, pageSize)

    fun follow(userId: String, listId: Int): Flow<UserList?> = repository.followUserList(userId, listId)

    fun unfollow(userId: String, listId: Int): Flow<UserList?> = repository.unfollowUserList(userId, listId)
}
