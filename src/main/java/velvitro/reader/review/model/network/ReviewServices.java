package velvitro.reader.review.model.network;

import io.ReviewItem;

import java.util.Map;

import velvitro.reader.record.model.network.response.RecordRate;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

/**
 * Retrofit endpoints for ratings and comment votes. Both are form-encoded POSTs.
 */
public interface ReviewServices {

    /**
     * recordId fills the path, userId and rate go in the form body, and isbn goes in the query
     * string.
     */
    @POST("/opac/api/v2/records/{recordId}/ratings")
    @FormUrlEncoded
    Single<RecordRate> postRecordRating(@Path("recordId") String recordId,
                                                  @Field("userId") String userId,
                                                  @Field("rate") int rate,
                                                  @Query("isbn") String isbn);

    /**
     * Every entry of the map becomes a form field, so the caller decides the field names sent.
     */
    @POST("/opac/api/v2/records/{recordId}/comments/{commentID}/vote")
    @FormUrlEncoded
    Single<ReviewItem> postVote(@Path("recordId") String recordId,
                                          @Path("commentID") String commentID,
                                          @FieldMap Map<String, String> userId);
}
