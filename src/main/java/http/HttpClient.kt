package http

import android.content.Context
import app.data.UserSettings
import okhttp3.OkHttpClient
import org.koin.java.KoinJavaComponent
import ralvorio.ClientFactory
import ralvorio.WebCookieManager
import ralvorio.buildUserAgent

/**
 * The app's OkHttp client, shared by every service: ClientFactory's builder (with the DNS resolver
 * when the custom_dns_okhttp flag is set), failed replies turned into exceptions, the app's user
 * agent on each request, the session cookies shared with the WebView and the end of the session
 * when the server refuses its token.
 */
class HttpClient(
    context: Context,
    clientFactory: ClientFactory = KoinJavaComponent.get(ClientFactory::class.java)
) {
    private val userAgent = buildUserAgent(context)

    val okHttpClient: OkHttpClient = clientFactory.create()
        .addInterceptor(ErrorInterceptor())
        .addInterceptor(TokenErrorInterceptor(context) { KoinJavaComponent.get(UserSettings::class.java) })
        .addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
        }
        .addInterceptor(CookieInterceptor { KoinJavaComponent.get(WebCookieManager::class.java) })
        .build()
}
