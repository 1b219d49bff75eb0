package following

import app.model.UserList
import kotlinx.coroutines.flow.Flow
import userlists.FollowedListsUseCase

/**
 * The lists of other patrons that a patron follows: the first page of them, and unfollowing one.
 */
class FollowedUsersUseCase(private val followedListsUseCase: FollowedListsUseCase) {
    fun getFollowedLists(userId: String, page: Int, pageSize: Int): Flow<List<UserList>> =
        followedListsUseCase.getFollowedLists(userId, page, pageSize)

    fun unfollow(userId: String, listId: Int): Flow<UserList?> = followedListsUseCase.unfollow(userId, listId)
}
