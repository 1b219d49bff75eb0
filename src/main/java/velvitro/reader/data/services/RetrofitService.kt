/*
 * Declares the library client's HTTP endpoints as Retrofit suspend functions, which Retrofit turns
 * into requests at runtime. Each fixed path starts with a slash, so it resolves against the host
 * of the base URL and drops any path the base URL has; checkPostalCode and getCustomURL take a
 * whole URL through @Url instead. Methods that return a plain model type throw on a non-2xx
 * status, while those returning retrofit2.Response hand the status and body to the caller. Several
 * methods share one path and differ only in headers, query parameters or the model the body is
 * decoded into, so the caller picks the shape by picking the method.
 */
package velvitro.reader.data.services

import app.library.model.AuthToken
import app.library.model.CatalogResponse
import app.library.model.ClientLibraryEntity
import app.library.model.FavoriteResponse
import app.library.model.FooterResponse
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
import app.library.model.SearchResultResponse
import app.library.model.SendInvitationResponse
import com.google.gson.JsonObject
import request.FormBodyBuilder
import okhttp3.RequestBody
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
import retrofit2.http.Url
import responses.PostalCodeResponse
import retrofit2.http.Query
import retrofit2.http.QueryMap
import config.ConfigurationResponse
import records.Record

/**
 * Each method builds one request from its own arguments alone, and the interface keeps no state
 * between calls.
 */
interface RetrofitService {
    /**
     * Same path as getConfiguration, with patronId added as a second query parameter; for example
     * locale "es" and patronId "42" give /opac/api/v2/configuration?locale=es&patronId=42.
     */
    @GET("/opac/api/v2/configuration")
    suspend fun getConfigurationWithSessions(@Query("locale") locale: String, @Query("patronId") patronId: String): ConfigurationResponse

    @GET("/opac/api/v2/configuration")
    suspend fun getConfiguration(@Query("locale") locale: String): ConfigurationResponse

    /**
     * The footer is read as an array, one FooterResponse per element.
     */
    @GET("/opac/api/v2/footer")
    suspend fun getFooter(@Query("locale") locale: String): List<FooterResponse>

    /**
     * The request object is serialised by the configured converter as the body, and the answer is
     * decoded as a single Boolean.
     */
    @POST("/opac/api/v2/records/statistics/generic")
    suspend fun postExternalLink(@Body request: GenericExternalStatisticsRequest): Boolean

    @GET("/opac/api/v2/records?showExperiences=true")
    suspend fun getSearchByFilter(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("order") order: String,
        @Query("facets") facets: String,
        @Query("lists") lists: Boolean,
        @Query("faceted") faceted: Boolean,
        @Query("patronId") patronId: String,
        @Query("excludeNonLeRecords") excludeNonLeRecords: Boolean,
        @Query("limitFacetValues") limitFacetValues: Int
    ): SearchResultResponse

    /**
     * The body is sent exactly as given, so the caller builds the RequestBody and chooses its
     * content type.
     */
    @POST("/opac/api/v2/login")
    suspend fun loginOtkWithLibrary(@Body body: RequestBody): LoginResponse

    /**
     * All four values travel as query parameters of a POST with no body, so they form part of the
     * request URL.
     */
    @POST("/opac/api/v2/login/remote")
    suspend fun loginRemote(
        @Query("uid") uid: String,
        @Query("date") date: String,
        @Query("hash") hash: String,
        @Query("pw") pw: String
    ): LoginResponse

    /**
     * Same path and verb as deleteFavoriteRecord, only without the resourceId query.
     */
    @DELETE("/opac/api/v2/patrons/{patronId}/favorites")
    suspend fun deleteAllFavorites(@Path("patronId") patronId: String): List<FavoriteResponse>

    /**
     * A PUT on the patron resource whose effect is set by the caller-built JSON object; the answer
     * is decoded as a LoginResponse.
     */
    @PUT("/opac/api/v2/patrons/{patronId}")
    suspend fun putDeleteAccount(
        @Path("patronId") patronId: String,
        @Body body: JsonObject
    ): LoginResponse

    /**
     * The Kotlin parameter is named userId, but it fills the {patronId} placeholder that the
     * annotation names.
     */
    @GET("/opac/api/v2/patrons/{patronId}/ranking")
    suspend fun getRanking(@Path("patronId") userId: String): GetRankingResponse

    @GET("/opac/api/v2/patrons/{userId}/scoreDetail")
    suspend fun getScoreDetail(@Path("userId") userId: String, @Query("month") month: String): GetScoreDetailResponse

    /**
     * Because it returns the raw Response wrapper, a non-2xx status reaches the caller as a value
     * instead of an exception.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/login/forgot")
    suspend fun sendRecoverPass(@Field("identifier") identifier: String): retrofit2.Response<Unit>

    /**
     * Two overloads share this path. This one sends only the patronId form field, and the next one
     * adds an OAuth-Token header.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/checkouts/{checkoutId}/renew")
    suspend fun postCheckOutRenew(
        @Field("patronId") patronId: String,
        @Path("checkoutId") checkoutId: Int
    ): Loan

    /**
     * Kotlin picks this overload when a token string is passed as the first of three arguments.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/checkouts/{checkoutId}/renew")
    suspend fun postCheckOutRenew(
        @Header("OAuth-Token") oauthToken: String,
        @Field("patronId") patronId: String,
        @Path("checkoutId") checkoutId: Int
    ): Loan

    /**
     * Answers with PostCheckoutLoanResponse, not the Loan that the renew calls return.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/checkouts/{checkoutId}/return")
    suspend fun postReturnCheckout(
        @Path("checkoutId") checkoutId: Int, @Field("patronId") patronId: String
    ): PostCheckoutLoanResponse

    @POST("/opac/api/v2/invitations")
    suspend fun sendInvitation(@Body request: GuestEmailsRequest): SendInvitationResponse

    @GET("/opac/api/v2/invitations/forward/{invitationId}")
    suspend fun forwardInvitation(@Path("invitationId") invitationId: Int): ForwardInvitationResponse

    @GET("/opac/api/v2/invitations")
    suspend fun getInvitations(): List<InvitationResponse?>

    @GET("/opac/api/v2/patrons/{userId}/badges")
    suspend fun getBadges(@Path("userId") userId: String): List<GetBadgesResponse?>

    /**
     * Both ids sit in the path; for example userId "7" and id 3 give
     * /opac/api/v2/patrons/7/suggestions/3.
     */
    @DELETE("/opac/api/v2/patrons/{userId}/suggestions/{id}")
    suspend fun deletePurchaseSuggestion(@Path("userId") userId: String, @Path("id") id: Int): PurchaseSuggestionResponse

    @GET("/opac/api/v2/patrons/{userId}/suggestions")
    suspend fun getPurchaseSuggestions(@Path("userId") userId: String): List<PurchaseSuggestionResponse?>

    /**
     * Here checkoutId is a String, while the renew and return calls take an Int for the same path
     * segment.
     */
    @GET("/opac/api/v2/checkouts/{checkoutId}")
    suspend fun getCheckoutById(@Path("checkoutId") checkoutId: String, @Query("patronId") patronId: String): Loan

    /**
     * Extra query parameters come from the map, and Retrofit URL-encodes each entry as key=value
     * because encoded is false.
     */
    @GET("/opac/api/v2/records/{recordId}/info")
    suspend fun getRecordInfo(@Path("recordId") recordId: String, @QueryMap(encoded = false) params: HashMap<String, String>): RecordInfoResponse

    /**
     * Same path as getRecordInfo, but with fixed format and rssRhId parameters and a list result
     * instead of one object.
     */
    @GET("/opac/api/v2/records/{recordId}/info")
    suspend fun getRecordMediaInfo(
        @Path("recordId") recordId: String, @Query("format") format: String, @Query("rssRhId") rssRhId: String
    ): List<RecordMediaInfoResponse?>

    /**
     * All form fields come from the map. The token-carrying overload further down sends the same
     * request with an oauthToken header.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/checkout")
    suspend fun postCheckoutLoan(
        @Path("recordId") recordId: String, @FieldMap data: HashMap<String, String>
    ): PostCheckoutLoanResponse

    /**
     * Like postCheckoutLoan, with the rhid path segment added under items.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/items/{rhid}/checkout")
    suspend fun postCheckoutLoanRss(
        @Path("recordId") recordId: String,
        @Path("rhid") rhid: String,
        @FieldMap data: HashMap<String, String>
    ): PostCheckoutLoanResponse

    /**
     * Sends the token in a header named oauthToken; Kotlin chooses this overload when the token
     * string comes first.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/checkout")
    suspend fun postCheckoutLoan(
        @Header("oauthToken") oauthToken: String, @Path("recordId") recordId: String, @FieldMap data: HashMap<String, String>
    ): PostCheckoutLoanResponse

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/items/{rhid}/checkout")
    suspend fun postCheckoutLoanRss(
        @Header("oauthToken") oauthToken: String,
        @Path("recordId") recordId: String,
        @Path("rhid") rhid: String,
        @FieldMap data: HashMap<String, String>
    ): PostCheckoutLoanResponse

    /**
     * Decodes into RecordBookResponse. The two methods that follow call this same path but decode
     * into model.RecordDetail, and one of them adds an issueDate query.
     */
    @GET("/opac/api/v2/records/{recordId}")
    suspend fun getRecordBook(@Path("recordId") recordId: String): RecordBookResponse

    /** The same title as getRecordBook, with all of its detail. */
    @GET("/opac/api/v2/records/{recordId}")
    suspend fun getRecordDetail(@Path("recordId") recordId: String): model.RecordDetail

    /** The title with the copies of its issue of issueDate (yyyyMMdd). */
    @GET("/opac/api/v2/records/{recordId}")
    suspend fun getRecordIssue(@Path("recordId") recordId: String, @Query("issueDate") issueDate: String): model.RecordDetail

    /** The titles like the title (its subjects'). */
    @GET("/opac/api/v2/records/{recordId}/related")
    suspend fun getRelatedTitles(@Path("recordId") recordId: String): List<io.RelatedTitle>

    /** The titles recommended to the patron beside the title. */
    @GET("/opac/api/v2/records/{recordId}/recommendations")
    suspend fun getRecommendations(@Path("recordId") recordId: String): List<io.RelatedTitle>

    /** The images of the title's subjects. */
    @GET("/opac/api/v2/records/{recordId}/subjects")
    suspend fun getSubjectImages(@Path("recordId") recordId: String): List<subject.SubjectItem>

    /** The title's physical copies, its issues by year and the titles at the level below it. */
    @GET("/opac/api/v2/records/{recordId}/availability")
    suspend fun getAvailability(@Path("recordId") recordId: String): io.AvailabilityInfo

    /** The address of the title's preview. */
    @GET("/opac/api/v2/records/{recordId}/preview")
    suspend fun getPreview(@Path("recordId") recordId: String): io.PreviewInfo

    /**
     * offset comes before limit and both are Int, so swapped positional arguments still compile;
     * named arguments avoid that.
     */
    @GET("/opac/api/v2/patrons/{patronId}/paginated-favorites?showExperiences=true")
    suspend fun getFavorites(@Path("patronId") patronId: String, @Query("offset") offset: Int, @Query("limit") limit: Int): GetFavoritesResponse

    @GET("/opac/api/v2/records/collections?showExperiences=true")
    suspend fun getCarrousel(@Query("patronId") patronId: String, @Query("locale") locale: String): List<CatalogResponse?>

    /**
     * Lies outside the /opac/api/v2 tree; list elements may be null.
     */
    @GET("/ClientId/byApp")
    suspend fun getClientLibrariesFilter(@Query("app") nameApp: String): List<ClientLibraryEntity?>

    /**
     * As in getFavorites, offset precedes limit and both are Int.
     */
    @GET("/opac/api/v2/records/{recordId}/items")
    suspend fun getRssItems(@Path("recordId") recordId: String, @Query("offset") offset: Int, @Query("limit") limit: Int): RecordsRssResponse

    /** Adds the title of the resourceId query to the patron's favourites; the favourites are answered. */
    @POST("/opac/api/v2/patrons/{patronId}/favorites")
    suspend fun postFavoriteRecord(@Path("patronId") patronId: String, @Query("resourceId") recordId: String): List<FavoriteResponse>

    @DELETE("/opac/api/v2/patrons/{patronId}/favorites")
    suspend fun deleteFavoriteRecord(@Path("patronId") patronId: String, @Query("resourceId") recordId: String): List<FavoriteResponse>

    /**
     * Both tokens travel as query parameters, and client is "app" when the caller leaves it out.
     */
    @GET("/opac/api/v2/logout")
    suspend fun logout(@Query("access_token") access_token: String, @Query("refresh_token") refresh_token: String, @Query("client") client: String = "app"): Response<ResponseBody>

    /**
     * A call with no arguments binds to this overload rather than to the defaulted one above, so
     * it sends no tokens.
     */
    @GET("/opac/api/v2/logout")
    suspend fun logout(): Response<ResponseBody>

    /**
     * Has no return type, so the body is discarded and only a non-2xx status, thrown as an
     * exception, tells the caller the code was rejected.
     */
    @GET("/opac/api/v2/code/validate")
    suspend fun notifyValidateCode(@Query("code") code: String)

    /**
     * Registers a new patron with the sign-up form's values; the patron stays pending until the
     * code the server sends to the e-mail goes back through notifyValidateCode.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/signup")
    suspend fun signUp(@FieldMap fields: Map<String, String>)

    /** The sign-up's postal code check at the library's gateway (url: urlApiGatewayQueryCep). */
    @GET
    suspend fun checkPostalCode(@Url url: String, @Query("code") postalCode: String): PostalCodeResponse

    /**
     * The caller supplies the whole Authorization header value, and grant_type is the only form
     * field.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/token")
    suspend fun refreshToken(@Header("Authorization") authorization: String, @Field("grant_type") grantType: String): AuthToken

    // External Login
    @POST("/opac/api/v2/login/external")
    suspend fun postExternalLogin(
        @Header("X-Username") xUsername: String?,
        @Header("X-Forwarded-For") xForwardedFor: String?,
        @Query("type") type: String,
        @Query("client") client: String,
        @Body authExternalRequest: JsonObject
    ): LoginResponse

    @POST("/opac/api/v2/login/external/refresh")
    suspend fun postRefreshExternalToken(
        @Query("client") client: String,
        @Query("refresh_token") refreshToken: String,
        @Body refreshTokenRequest: FormBodyBuilder
    ): RefreshTokenResponse

    /**
     * Returns the raw Response, so the caller reads the status, headers and body itself.
     */
    @GET("/opac/api/v2/login/external")
    suspend fun getExternalLoginUrl(
        @Query("type") type: String,
        @Query("callback") callback: String, @Query("client") client: String
    ): retrofit2.Response<ResponseBody>

    /**
     * The url argument replaces the base URL, and the three parameters are appended to its query;
     * the answer is decoded as a JsonObject.
     */
    @GET
    suspend fun getCustomURL(
        @retrofit2.http.Url url: String,
        @Query("format") format: String,
        @Query("redirect") redirect: String,
        @Query("extractUrl") extractUrl: String
    ): JsonObject

    /**
     * userId is a query parameter here, not part of the path as in the patron endpoints.
     */
    @GET("/opac/api/v2/picture")
    suspend fun getUserPicture(@Query("userId") userId: String): GetUserPictureResponse

    /**
     * Same records path as getSearchByFilter, but showExperiences is chosen by the caller. Both
     * the list and its elements may be null.
     */
    @GET("/opac/api/v2/records")
    suspend fun getLearningExperiencesAssociated(
        @Query("limit") limit: Int, @Query("offset") offset: Int, @Query("showExperiences") showExperiences: Boolean, @Query("query") identifier: String
    ): List<Record?>?

    /** Gets the BookClub login URL*/
    @GET("/opac/api/v2/login/bookclub")
    suspend fun getURLBookClub(@Query("patronId") patronId: String): retrofit2.Response<ResponseBody>

    /** Gets BookClubToken*/
    @GET("/opac/api/v2/auth/token/{userId}")
    suspend fun getBookClubToken(@Path("userId") userId: String, @Query("callback") callback: String): String

    /**
     * Both this list and getLibraryLoans below may be null, and so may their elements.
     */
    @GET("/opac/api/v2/patrons/{userId}/checkouts")
    suspend fun getCheckoutLoans(@Path("userId") userId: String): List<Loan?>?

    @GET("/opac/api/v2/patrons/{userId}/library")
    suspend fun getLibraryLoans(@Path("userId") userId: String): List<Loan?>?
}
