package velvitro.reader.suggestPurchase.model.network;

import app.library.model.PurchaseSuggestionResponse;

import java.util.HashMap;
import java.util.List;

import app.library.model.SearchResultResponse;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

public interface SuggestionService {

    /**
     * The check and record lookups return the raw Response with an untyped HashMap body, so
     * callers read the status and fields themselves.
     */
    @GET("/opac/api/v2/suggestions/check")
    Single<Response<HashMap>> requestSuggestionCheck(@Query("isbn") String isbn);

    @GET("/opac/api/v2/suggestions")
    Single<Response<HashMap>> requestSuggestionRecord(@Query("recordId") String recordId);

    @GET("/opac/api/v2/patrons/{userId}/suggestions")
    Single<List<PurchaseSuggestionResponse>> requestSuggestionUser(@Path("userId") String userId);

    @POST("/opac/api/v2/patrons/{userId}/suggestions")
    Single<PurchaseSuggestionResponse> requestAddSuggest(@Path("userId") String userId, @Body PurchaseSuggestionResponse suggestion);

    @DELETE("/opac/api/v2/patrons/{userId}/suggestions/{id}")
    Single<PurchaseSuggestionResponse> deleteAddSuggest(@Path("userId") String userId, @Path("id") String id);

    /**
     * The fixed options in the path are always sent. Retrofit appends offset, limit, facets and
     * collectionId after them.
     */
    @GET("/opac/api/v2/records?order=relevance&faceted=true")
    Single<SearchResultResponse> requestSuggestionListCheckout(@Query("offset") final int offset,
                                                      @Query("limit") final int limit, @Query("facets") final String facet,
                                                      @Query("collectionId") final String collection);

    @GET("/opac/api/v2/records?order=relevance&exact=false&faceted=true&oplace=true")
    Single<SearchResultResponse> requestSuggestionList(@Query("offset") final int offset,
                                              @Query("limit") final int limit);

    /**
     * This overload of the plain list request also sends facets and query. Both overloads share
     * the same fixed options.
     */
    @GET("/opac/api/v2/records?order=relevance&exact=false&faceted=true&oplace=true")
    Single<SearchResultResponse> requestSuggestionList(@Query("offset") final int offset,
                                              @Query("limit") final int limit, @Query("facets") final String facet,
                                              @Query("query") final String query);
}
