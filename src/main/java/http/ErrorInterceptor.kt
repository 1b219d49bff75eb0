package http

import okhttp3.Interceptor
import okhttp3.Response
import velvitro.reader.data.exceptions.TooManyRequestException
import velvitro.reader.utils.network.exceptions.ResponseException

/**
 * Turns a failed reply into an exception before Retrofit sees it: HTTP 429 into
 * TooManyRequestException, any other non-2xx status into a ResponseException that carries the
 * status and the error text.
 */
class ErrorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 429) {
            response.close()
            throw TooManyRequestException()
        }
        if (!response.isSuccessful) {
            throw ResponseException(response)
        }
        return response
    }
}
