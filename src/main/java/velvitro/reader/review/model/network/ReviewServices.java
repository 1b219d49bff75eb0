/*
 * Declares the Retrofit endpoints for a record's ratings and comments under /opac/api/v2. They
 * post and read ratings, and list, post, vote on, report and delete comments. Each call returns an
 * RxJava Single that emits one converted response or an error. @Path arguments fill the URL
 * placeholders, and the @FormUrlEncoded methods send their @Field values as form fields in the
 * request body.
 */
package velvitro.reader.review.model.network;

import io.ReviewItem;

import java.util.List;
import java.util.Map;

import velvitro.reader.record.model.network.response.RecordRate;

import okhttp3.ResponseBody;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

public interface ReviewServices {

    /**
     * The rating goes in the form body, while isbn is appended as a query parameter; Retrofit
     * leaves out a null isbn.
     */
    @POST("/opac/api/v2/records/{recordId}/ratings")
    @FormUrlEncoded
    Single<RecordRate> postRecordRating(@Path("recordId") String recordId,
                                                  @Field("userId") String userId,
                                                  @Field("rate") int rate,
                                                  @Query("isbn") String isbn);

    /**
     * Each map entry becomes its own form field, so the caller chooses the field names; despite
     * the parameter's name, it is not limited to one key.
     */
    @POST("/opac/api/v2/records/{recordId}/comments/{commentID}/vote")
    @FormUrlEncoded
    Single<ReviewItem> postVote(@Path("recordId") String recordId,
                                          @Path("commentID") String commentID,
                                          @FieldMap Map<String, String> userId);

    /** The record's reviews, newest last. */
    @GET("/opac/api/v2/records/{recordId}/comments")
    Single<List<ReviewItem>> getComments(@Path("recordId") String recordId);

    /** The record's ratings: their count, average, count per star and each patron's vote. */
    @GET("/opac/api/v2/records/{recordId}/ratings")
    Single<RecordRate> getRecordRating(@Path("recordId") String recordId);

    /** The patron's review of the record, with her rating (0: none). */
    @POST("/opac/api/v2/records/{recordId}/comments")
    @FormUrlEncoded
    Single<ReviewItem> postComment(@Path("recordId") String recordId,
                                   @Field("userId") String userId,
                                   @Field("text") String text,
                                   @Field("rate") int rate);

    /**
     * Returns the raw ResponseBody, so no converter is applied to the reply.
     */
    @POST("/opac/api/v2/records/{recordId}/comments/{commentID}/report")
    @FormUrlEncoded
    Single<ResponseBody> postReport(@Path("recordId") String recordId,
                                    @Path("commentID") String commentID,
                                    @Field("userId") String userId);

    /**
     * Sends no request body; both identifiers go in the path.
     */
    @DELETE("/opac/api/v2/records/{recordId}/comments/{commentID}")
    Single<ResponseBody> deleteComment(@Path("recordId") String recordId,
                                       @Path("commentID") String commentID);
}
