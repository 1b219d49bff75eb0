/*
 * Retrofit endpoint that fetches a file from an absolute URL as a streamed response body, sending
 * the given value as the Cookie header.
 */
package velvitro.reader.utils.network.download;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {
    @Streaming
    @GET
    Call<ResponseBody> download(@Header("Cookie") String accessToken, @Url String url);
}
