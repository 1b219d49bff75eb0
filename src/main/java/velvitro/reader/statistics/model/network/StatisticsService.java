package velvitro.reader.statistics.model.network;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Single;

import yp.StatisticsResponse;
import yp.ReaderStatistics;

import xp.ReadingStatisticsEvent;

import xp.MediaStatisticsEvent;

/**
 * Retrofit endpoints for reading statistics. The three offline posts differ only in path and body
 * type. Audio and video share MediaStatisticsEvent.
 */
public interface StatisticsService {

	@POST("/Admin/rest/v1/StatisticsExternal/readings/stats_offline")
	Single<StatisticsResponse> postOfflineStatisticsEventReader(@Body ReadingStatisticsEvent model);

	@POST("/Admin/rest/v1/StatisticsExternal/audio/stats_offline")
	Single<StatisticsResponse> postOfflineStatisticsEventAudio(@Body MediaStatisticsEvent model);

	@POST("/Admin/rest/v1/StatisticsExternal/video/stats_offline")
	Single<StatisticsResponse> postOfflineStatisticsEventVideo(@Body MediaStatisticsEvent model);

	/**
	 * The user id is sent as the "user" query parameter, not as a path segment.
	 */
	@GET("/Admin/rest/v1/StatisticsExternal/readings/stats")
	Single<ReaderStatistics> getTotalStatisticsReader(@Query("user") String userId);
}
