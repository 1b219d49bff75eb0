/*
 * Reads and edits a patron's record lists and reads public lists. The create, edit and add-record
 * calls send their form fields from a map. getUserLists and getPublicList page with offset and
 * limit, and every call decodes into UserListResponse or RecordToListResponse, except
 * getPublicList, whose result is untyped.
 */
package velvitro.reader.data.services

import model.RecordToListResponse
import app.library.model.UserListResponse
import com.google.gson.JsonArray

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The create and edit maps hold Any values, and Retrofit writes each one as its toString. The
 * add-record map holds only strings.
 */
interface UserListsService {

    /** Lists */
    @GET("/opac/api/v2/patrons/{userId}/lists?showExperiences=true")
    suspend fun getUserLists(@Path("userId") userId: String, @Query("offset") offset: Int, @Query("limit") limit: Int): List<UserListResponse?>

    /**
     * Fetches one list by its numeric id alone, with no patron in the path, unlike the edit and
     * delete calls.
     */
    @GET("/opac/api/v2/lists/{listId}")
    suspend fun getList(@Path("listId") listId: Int): UserListResponse

    /** Lists - Create */
    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronId}/lists")
    suspend fun postUserList(@Path("patronId") patronId: String, @FieldMap fieldMap: HashMap<String, Any>): UserListResponse

    /** Lists - Edit */
    @FormUrlEncoded
    @PUT("/opac/api/v2/patrons/{patronId}/lists/{listId}")
    suspend fun putUserList(@Path("patronId") patronID: String, @Path("listId") listId: Int, @FieldMap fieldMap: HashMap<String, Any>): UserListResponse

    /** Lists - Delete */
    @DELETE("/opac/api/v2/patrons/{patronId}/lists/{listId}")
    suspend fun deleteUserList(@Path("patronId") patronID: String, @Path("listId") listId: Int): UserListResponse

    /** Lists - Add Records */
    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronsId}/lists/{listId}")
    suspend fun postRecordToList(
        @Path("patronsId") patronsId: String, @Path("listId") listId: Int, @FieldMap fieldMap: HashMap<String, String>
    ): RecordToListResponse

    /** Lists - Delete Records */
    @DELETE("/opac/api/v2/patrons/{patronsId}/lists/{listId}/{recordId}")
    suspend fun deleteRecordFromList(
        @Path("patronsId") userId: String, @Path("listId") listId: Int, @Path("recordId") recordId: Int
    ): RecordToListResponse

    /**
     * Despite the name, this is a POST. Paging goes in the query and the JsonArray value goes in the
     * body. The result is untyped, so callers must cast it.
     */
    @POST("/opac/api/v2/lists")
    suspend fun getPublicList(@Query("offset") offset: Int, @Query("limit") limit: Int, @Body publicRequest: JsonArray): Any?


}
