/*
 * Retrofit contract for file downloads: both methods return an unexecuted Call whose body is
 * streamed rather than buffered, so the caller must execute or enqueue it and close the body.
 */
package velvitro.reader_kotlin.service

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url
import java.util.HashMap

interface DownloadService {

    /**
     * Range and Cookie are sent as given; a range of bytes=1024- asks for everything after the
     * first 1024 bytes, letting a download resume.
     */
    @GET
    @Streaming
    fun download(
        @Header("Range") range: String,
        @Header("Cookie") cookie: String,
        @Url url: String
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/download")
    @Streaming
    fun downloadFreeResource(
        @Header("Authorization") token: String,
        @Path("recordId") recordId: String,
        @FieldMap params: HashMap<String, String>
    ): Call<ResponseBody>

}
