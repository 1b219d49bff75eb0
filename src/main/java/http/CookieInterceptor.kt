package http

import android.webkit.CookieManager
import okhttp3.Interceptor
import okhttp3.Response
import ralvorio.WebCookieManager

/**
 * Shares the server session with the WebView: a request without a Cookie header of its own gets
 * the cookies the WebView's store holds for its URL, and every Set-Cookie of a reply goes through
 * WebCookieManager.setCookies into that store.
 */
class CookieInterceptor(private val cookies: () -> WebCookieManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val stored = CookieManager.getInstance().getCookie(request.url.toString())
        val response = chain.proceed(
            if (request.header("Cookie") == null && !stored.isNullOrEmpty()) {
                request.newBuilder().header("Cookie", stored).build()
            } else {
                request
            }
        )
        val setCookies = response.headers("Set-Cookie")
        if (setCookies.isNotEmpty()) {
            val url = request.url
            val origin = "${url.scheme}://${url.host}:${url.port}"
            setCookies.forEach { cookies().setCookies(origin, it) }
        }
        return response
    }
}
