/*
 * Wraps each list operation on the remote data source in a cold Flow that runs on the background
 * dispatcher and emits one value, so no network work starts until something collects it. Returned
 * lists get their owner flag by comparing the list's owner id with the user id held in the local
 * settings source; followed lists are the exception and are always marked not owned. An exception
 * from a remote call ends the flow with nothing emitted.
 */
package app.config2

import app.data.DataSource
import app.data.ResourceDataSource
import app.data.UserSettings
import dispatch.AppDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import lists.ListRecord
import app.model.UserList

class UserListRepository(
    private val remoteDataSource: DataSource,
    private val localFileDataSource: UserSettings,
    private val resourceDataSource: ResourceDataSource,
){

    fun deleteRecordToList(
        userId: String,
        listId: Int,
        recordId: Int
    ): Flow<ListRecord> = flow{
        // Emits the removed record exactly as returned, with no ownership handling.
        emit(remoteDataSource.deleteRecordFromList(userId, listId, recordId))
    }.flowOn(AppDispatchers.background())

    fun deleteUserList(
        userId: String,
        listId: Int
    ): Flow<UserList> =  flow {
        val userList = remoteDataSource.deleteUserList(userId, listId)
        // Ownership comes from the returned list's owner id, not from the userId argument.
        userList.setIsOwner(userList.getOwnerId() == localFileDataSource.getUserId())
        emit(userList)
    }.flowOn(AppDispatchers.background())

    fun getFollowedUserLists(
        userId: String,
        page: Int,
        pageSize: Int,
    ): Flow<List<UserList>> = flow {
        val userListList = remoteDataSource.getFollowedUserLists(userId, page, pageSize)
        // followed lists never belong to the current user
        for (x in userListList) x.setIsOwner(false)
        emit(userListList)
    }.flowOn(AppDispatchers.background())

    /** Follows another patron's list; the list answered is followed by the current patron. */
    fun followUserList(userId: String, listId: Int): Flow<UserList?> = flow {
        // A null response is emitted as null; otherwise the owner flag is cleared before emitting.
        emit(remoteDataSource.postFollowUserList(userId, listId)?.apply { setIsOwner(false) })
    }.flowOn(AppDispatchers.background())

    fun unfollowUserList(userId: String, listId: Int): Flow<UserList?> = flow {
        // Uses the same null pass-through as following, and an unfollowed list is also marked not
        // owned.
        emit(remoteDataSource.deleteUnFollowUserList(userId, listId)?.apply { setIsOwner(false) })
    }.flowOn(AppDispatchers.background())

    fun getList(
        listId: Int
    ): Flow<UserList> = flow {
        val userList = remoteDataSource.getList(listId)
            userList.setIsOwner(userList.getOwnerId() == localFileDataSource.getUserId())
        emit(userList)
    }.flowOn(AppDispatchers.background())

    /** The lists that patrons made public, owned or not by the current patron. */
    fun getPublicLists(page: Int, pageSize: Int): Flow<List<UserList>> = flow {
        // Read once before the remote call and reused for every element of the page.
        val mainUserId = localFileDataSource.getUserId()
        emit(remoteDataSource.getPublicLists(page, pageSize).onEach { it.setIsOwner(it.getOwnerId() == mainUserId) })
    }.flowOn(AppDispatchers.background())

    fun getUserLists(
        userId: String,
        page: Int,
        pageSize: Int
    ): Flow<List<UserList>> = flow {
        val mainUserId = localFileDataSource.getUserId()
        val userListList = remoteDataSource.getUserLists(userId, page, pageSize)
        // Runs only for its side effect on each element: the list built by map is dropped, and the
        // original list, now flagged, is emitted.
        userListList.map {
            it.setIsOwner(it.getOwnerId() == mainUserId)
        }
        emit(userListList)
    }.flowOn(AppDispatchers.background())

    fun postRecordToList(
        userId: String,
        listId: Int,
        recordId: String,
    ): Flow<ListRecord> = flow {
        val listRecord = remoteDataSource.postRecordToList(userId, listId, recordId)
        emit(listRecord)
    }.flowOn(AppDispatchers.background())


    /**
     * add list and record to it
     */
    fun postUserList(
        userId: String,
        listName: String,
        listDescription: String,
        isPublic: Boolean,
        recordId: String?,
    ): Flow<UserList> = flow {
        val userList = remoteDataSource.postUserList(userId, listName, listDescription, isPublic)
        // Only a non-null, non-empty recordId adds a record; for example, recordId "42" triggers a
        // second call that uses the new list's id.
        if(!recordId.isNullOrEmpty()){
            // Uses the id the server gave the new list; if this call throws, the flow fails with
            // no emission even though the list was already created.
            val listRecord = remoteDataSource.postRecordToList(userId, userList.getId(), recordId)
            // Replaces the list's records with only the one just added.
            userList.setRecords(listOf(listRecord))
        }
        userList.setIsOwner(userList.getOwnerId() == localFileDataSource.getUserId())
        emit(userList)
    }.flowOn(AppDispatchers.background())

    fun putUserList(
        userId: String,
        listId: Int,
        listName: String,
        listDescription: String,
        listType: Int,
        isFollowing: Boolean,
    ): Flow<UserList> = flow {
        val userList = remoteDataSource.putUserList(userId, listId, listName, listDescription, listType, isFollowing)
        userList.setIsOwner(userList.getOwnerId() == localFileDataSource.getUserId())
        emit(userList)
    }.flowOn(AppDispatchers.background())


    /**
     * Not a flow, so it answers at once on the calling thread from the resource source.
     */
    fun isAvailable(): Boolean {
        return resourceDataSource.isAvailable()
    }

}
