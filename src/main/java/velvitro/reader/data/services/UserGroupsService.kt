/*
 * Fetches a user's groups by id; the return type allows a null result.
 */
package velvitro.reader.data.services

import model.UserGroupResponse

import retrofit2.http.GET
import retrofit2.http.Path

interface UserGroupsService {

    /** User groups */
    @GET("/opac/api/v2/group/{userId}/groups")
    suspend fun getUserGroups(@Path(value = "userId") userId: String): UserGroupResponse?
}
