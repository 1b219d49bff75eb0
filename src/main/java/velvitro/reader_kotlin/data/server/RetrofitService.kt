/*
 * Declares the Retrofit contract for the library server's REST API: configuration, login and
 * tokens, loans and checkouts, favorites, record details, invitations, patron scores, suggestions
 * and account changes. Every method is a suspend function that Retrofit implements by turning its
 * annotations into one HTTP request and converting the reply into the declared type. Several
 * endpoints are reached by overloads or sibling methods that differ only in the optional fields,
 * queries or headers they add. Methods returning a model type throw HttpException on a non-2xx
 * reply, while those returning Response hand the status back to the caller.
 */
package velvitro.reader_kotlin.data.server

import app.library.model.AuthToken
import app.library.model.ClientLibraryEntity
import app.library.model.FavoriteResponse
import app.library.model.ForwardInvitationResponse
import app.library.model.GenericExternalStatisticsRequest
import app.library.model.GetBadgesResponse
import app.library.model.GetFavoritesResponse
import app.library.model.GetRankingResponse
import app.library.model.GetScoreDetailResponse
import app.library.model.GetUserPictureResponse
import app.library.model.GuestEmailsRequest
import app.library.model.InvitationResponse
import app.library.model.Loan
import app.library.model.LoginResponse
import app.library.model.PostCheckoutLoanResponse
import app.library.model.PurchaseSuggestionResponse
import app.library.model.RecordBookResponse
import app.library.model.RecordInfoResponse
import app.library.model.RecordMediaInfoResponse
import app.library.model.RecordsRssResponse
import app.library.model.RefreshTokenResponse
import app.library.model.SendInvitationResponse
import request.FormBodyBuilder
import config.ConfigurationResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import java.util.HashMap

/**
 * Every fixed path starts with a slash, so Retrofit resolves it against the host root of the base
 * URL and drops any path segment the base URL carries.
 */
interface RetrofitService {

    @GET("/opac/api/v2/configuration")
    suspend fun getConfiguration(
        @Query("locale") locale: String
    ): ConfigurationResponse

    /**
     * Same endpoint as getConfiguration, with patronId added to the query string.
     */
    @GET("/opac/api/v2/configuration")
    suspend fun getConfigurationWithSessions(
        @Query("locale") locale: String,
        @Query("patronId") id: String
    ): ConfigurationResponse

    /**
     * The three login variants post a form to one endpoint; a null userId or password is left out
     * of the form body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/login")
    suspend fun loginOtk(
        @Field("userId") user: String?,
        @Field("password") password: String?
    ): LoginResponse

    @FormUrlEncoded
    @POST("/opac/api/v2/login")
    suspend fun loginOtkWithLibrary(
        @Field("userId") user: String?,
        @Field("password") password: String?,
        @Field("library") library: String?
    ): LoginResponse

    /**
     * userType is a non-null Int, so this variant always sends that field as decimal text.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/login")
    suspend fun loginOtkWithUserType(
        @Field("userId") user: String?,
        @Field("password") password: String?,
        @Field("userType") userType: Int
    ): LoginResponse

    /**
     * All four values go in the query string and nothing is form-encoded; the typeCode argument is
     * sent under the key pw.
     */
    @POST("/opac/api/v2/login/remote")
    suspend fun loginRemote(
        @Query("uid") id: String,
        @Query("date") date: String,
        @Query("hash") hash: String,
        @Query("pw") typeCode: String
    ): LoginResponse

    /**
     * The userId placeholder is filled from patronId; both the list and its elements may be null,
     * so callers must check before iterating.
     */
    @GET("/opac/api/v2/patrons/{userId}/library")
    suspend fun getLoansRecord(
        @Path("userId") patronId: String
    ): MutableList<Loan?>?

    @DELETE("/opac/api/v2/patrons/{patronId}/favorites")
    suspend fun deleteFavoriteRecord(
        @Path("patronId") patronId: String?,
        @Query("resourceId") resourceId: String?
    ): MutableList<FavoriteResponse>

    /**
     * Shares its DELETE path with deleteFavoriteRecord; when that method gets a null resourceId
     * Retrofit omits the query, so its request becomes identical to this one. A null patronId
     * makes Retrofit throw IllegalArgumentException before sending.
     */
    @DELETE("/opac/api/v2/patrons/{patronId}/favorites")
    suspend fun deleteAllFavorites(
        @Path("patronId") patronId: String?
    ): MutableList<FavoriteResponse?>?

    @GET("/opac/api/v2/patrons/{patronId}/paginated-favorites")
    suspend fun getFavorites(
        @Path("patronId") patronId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): GetFavoritesResponse

    /**
     * Both renew overloads post patronId as a form field to the same URL; the second also sends a
     * token in the OAuth-Token header, which Retrofit leaves out when the token is null.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/checkouts/{checkoutId}/renew")
    suspend fun postCheckOutRenew(
        @Field("patronId") patronId: String,
        @Path("checkoutId") checkoutId: Int
    ): Loan?

    @FormUrlEncoded
    @POST("/opac/api/v2/checkouts/{checkoutId}/renew")
    suspend fun postCheckOutRenew(
        @Header("OAuth-Token") oauthToken: String?,
        @Field("patronId") patronId: String,
        @Path("checkoutId") checkoutId: Int
    ): Loan?

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/checkout")
    suspend fun postCheckoutLoan(
        @Header("oauthToken") oauthToken: String?,
        @Path("recordId") recordId: String?,
        @FieldMap fields: HashMap<String?, String?>
    ): PostCheckoutLoanResponse

    /**
     * Twin of the header overload above, without oauthToken. Although the map type admits nulls,
     * Retrofit rejects a null key or value in a FieldMap with IllegalArgumentException, and a null
     * recordId fails the same way in the path.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/checkout")
    suspend fun postCheckoutLoan(
        @Path("recordId") recordId: String?,
        @FieldMap fields: HashMap<String?, String?>
    ): PostCheckoutLoanResponse

    /**
     * Checks out the item rhid of a record rather than the record itself; the overload with a
     * header sends oauthToken only when it is not null.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/items/{rhid}/checkout")
    suspend fun postCheckoutLoanRss(
        @Header("oauthToken") oauthToken: String?,
        @Path("recordId") recordId: String?,
        @Path("rhid") rhid: String?,
        @FieldMap fields: HashMap<String?, String?>
    ): PostCheckoutLoanResponse

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/items/{rhid}/checkout")
    suspend fun postCheckoutLoanRss(
        @Path("recordId") recordId: String?,
        @Path("rhid") rhid: String?,
        @FieldMap fields: HashMap<String?, String?>
    ): PostCheckoutLoanResponse

    /**
     * checkoutId is substituted into the path, so 42 gives /opac/api/v2/checkouts/42/return; a
     * null patronId leaves that field out of the form.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/checkouts/{checkoutId}/return")
    suspend fun postReturnCheckout(
        @Path("checkoutId") checkoutId: Int,
        @Field("patronId") patronId: String?
    ): PostCheckoutLoanResponse

    @GET("/opac/api/v2/records/{recordId}")
    suspend fun getRecordBook(
        @Path("recordId") recordId: String
    ): RecordBookResponse

    /**
     * Every pair in requestParam becomes a query parameter; getRecordMediaInfo calls the same URL
     * with fixed format and rssRhId queries but expects a list instead of one object.
     */
    @GET("/opac/api/v2/records/{recordId}/info")
    suspend fun getRecordInfo(
        @Path("recordId") recordId: String,
        @QueryMap requestParam: HashMap<String, String>
    ): RecordInfoResponse

    /**
     * A null format or rssRhId drops that query, and the list result itself may be null.
     */
    @GET("/opac/api/v2/records/{recordId}/info")
    suspend fun getRecordMediaInfo(
        @Path("recordId") recordId: String?,
        @Query("format") format: String?,
        @Query("rssRhId") rssRhId: String?
    ): MutableList<RecordMediaInfoResponse>?

    @GET("/opac/api/v2/records/{recordId}/items")
    suspend fun getRssItems(
        @Path("recordId") recordId: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): RecordsRssResponse

    @GET("/opac/api/v2/invitations")
    suspend fun getInvitations(): List<InvitationResponse>

    /**
     * type and client go in the query string while the FormBodyBuilder value becomes the body
     * through the Retrofit instance's converter; postRefreshExternalToken follows the same pattern
     * with the refresh token in the query.
     */
    @POST("/opac/api/v2/login/external")
    suspend fun postExternalLogin(
        @Query("type") type: String,
        @Query("client") client: String,
        @Body authCodeMap: FormBodyBuilder
    ): LoginResponse

    @POST("/opac/api/v2/login/external/refresh")
    suspend fun postRefreshExternalToken(
        @Query("client") client: String,
        @Query("refresh_token") refreshToken: String,
        @Body grantMap: FormBodyBuilder
    ): RefreshTokenResponse

    /**
     * Returns the raw Response, so a non-2xx status reaches the caller as a value instead of an
     * HttpException, and the caller reads the body or headers itself.
     */
    @GET("/opac/api/v2/login/external")
    suspend fun getExternalLoginUrl(
        @Query("type") type: String,
        @Query("callback") callbackUrl: String,
        @Query("client") clientId: String
    ): Response<ResponseBody>

    @GET("/opac/api/v2/patrons/{userId}/badges")
    suspend fun getBadges(
        @Path("userId") userId: String
    ): MutableList<GetBadgesResponse?>

    @GET("/opac/api/v2/patrons/{patronId}/ranking")
    suspend fun getRanking(
        @Path("patronId") patronId: String
    ): GetRankingResponse

    /**
     * A null month omits the query; a null patronId fails path substitution with
     * IllegalArgumentException.
     */
    @GET("/opac/api/v2/patrons/{userId}/scoreDetail")
    suspend fun getScoreDetail(
        @Path("userId") patronId: String?,
        @Query("month") monthDigit: String?
    ): GetScoreDetailResponse

    /**
     * The reply body is converted straight to a Boolean.
     */
    @POST("/opac/api/v2/records/statistics/generic")
    suspend fun postExternalLink(
        @Body request: GenericExternalStatisticsRequest
    ): Boolean

    @GET("/opac/api/v2/invitations/forward/{invitationId}")
    suspend fun forwardInvitation(
        @Path("invitationId") invitationId: Int
    ): ForwardInvitationResponse

    @POST("/opac/api/v2/invitations")
    suspend fun sendInvitation(
        @Body invitation: GuestEmailsRequest
    ): SendInvitationResponse

    /**
     * Posts grant_type as a form field with the Authorization header exactly as the caller builds
     * it; no prefix is added here.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/token")
    suspend fun refreshToken(
        @Header("Authorization") authorization: String,
        @Field("grant_type") grantType: String
    ): AuthToken?

    @GET("/opac/api/v2/auth/token/{userId}")
    suspend fun getBookClubToken(@Path("userId") userId: String, @Query("app") app: String): String?

    @GET("/opac/api/v2/logout")
    suspend fun logout(
        @Query("access_token") token: String,
        @Query("refresh_token") refreshToken: String,
        @Query("client") client: String
    ): Response<ResponseBody>

    /**
     * Hits the same URL as the overload above without the access_token, refresh_token and client
     * queries; both return Response, so a failing status does not throw.
     */
    @GET("/opac/api/v2/logout")
    suspend fun logout(): Response<ResponseBody>

    @GET("/opac/api/v2/login/bookclub")
    suspend fun getURLBookClub(
        @Query("patronId") patronId: String
    ): Response<ResponseBody>

    @GET("/opac/api/v2/picture")
    suspend fun getUserPicture(
        @Query("userId") userId: String
    ): GetUserPictureResponse?

    @FormUrlEncoded
    @POST("/opac/api/v2/login/forgot")
    suspend fun sendRecoverPass(
        @Field("identifier") email: String
    ): Response<Unit>

    /**
     * Lies outside the /opac/api/v2 prefix, and the leading slash anchors it at the host root.
     */
    @GET("/ClientId/byApp")
    suspend fun getClientLibrariesFilter(
        @Query("app") appName: String
    ): List<ClientLibraryEntity>


    /**
     * Has no fixed path: url is used as given, absolute or relative to the base URL, and the three
     * queries are appended to it.
     */
    @GET
    suspend fun getHTMLFiles(
        @Url url: String,
        @Query("format") format: String,
        @Query("redirect") redirect: String,
        @Query("extractUrl") extractUrl: String
    ): FormBodyBuilder

    @GET("/opac/api/v2/patrons/{userId}/suggestions")
    suspend fun getPurchaseSuggestions(
        @Path("userId") userId: String
    ): List<PurchaseSuggestionResponse>

    /**
     * Both ids are path segments; userId u1 and id 7 give /opac/api/v2/patrons/u1/suggestions/7.
     */
    @DELETE("/opac/api/v2/patrons/{userId}/suggestions/{id}")
    suspend fun deletePurchaseSuggestion(
        @Path("userId") userId: String,
        @Path("id") id: Int
    ): PurchaseSuggestionResponse

    /**
     * Despite the name, this is a PUT of the given body to the patron resource, and the reply is
     * read as a LoginResponse.
     */
    @PUT("/opac/api/v2/patrons/{patronId}")
    suspend fun putDeleteAccount(
        @Path("patronId") patronId: String,
        @Body deleteAccountData: FormBodyBuilder
    ): LoginResponse

    /**
     * Declared without a return type, so the call either completes or throws; the code travels in
     * the query string.
     */
    @GET("/opac/api/v2/code/validate")
    suspend fun notifyValidateCode(@Query("code") code: String)
}
