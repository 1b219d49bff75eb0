package velvitro.reader.reader.selectedText.model.network

import retrofit2.http.GET
import retrofit2.http.Query
import velvitro.reader.reader.selectedText.model.network.response.SelectedTextResponse

/**
 * The library's dictionary: the definition of a selected word.
 */
interface SelectedTextService {

    @GET("/opac/api/v2/dictionary")
    suspend fun getDefinition(@Query("word") word: String): SelectedTextResponse
}
