package velvitro.reader.statistics.model.network;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Single;

import statistics.StatisticsResponse;
import statistics.EbookStatisticsResponse;

import statistics.EbookEventsOfflineRequest;

import statistics.AudioEventsOfflineRequest;

/**
 * Retrofit endpoints for reading statistics. The three offline posts differ only in path and body
 * type. Audio and video share AudioEventsOfflineRequest.
 */
public interface StatisticsService {

	@POST("/Admin/rest/v1/StatisticsExternal/readings/stats_offline")
	Single<StatisticsResponse> postOfflineStatisticsEventReader(@Body EbookEventsOfflineRequest model);

	@POST("/Admin/rest/v1/StatisticsExternal/audio/stats_offline")
	Single<StatisticsResponse> postOfflineStatisticsEventAudio(@Body AudioEventsOfflineRequest model);

	@POST("/Admin/rest/v1/StatisticsExternal/video/stats_offline")
	Single<StatisticsResponse> postOfflineStatisticsEventVideo(@Body AudioEventsOfflineRequest model);

	/**
	 * The user id is sent as the "user" query parameter, not as a path segment.
	 */
	@GET("/Admin/rest/v1/StatisticsExternal/readings/stats")
	Single<EbookStatisticsResponse> getTotalStatisticsReader(@Query("user") String userId);
}
