package http

import android.content.Context
import app.data.UserSettings
import okhttp3.Interceptor
import okhttp3.Response
import velvitro.reader_kotlin.ui.main.DeactivateUserIntent
import velvitro.reader_kotlin.ui.main.MainActivity

/**
 * A 401 reply while the patron is logged in on the main screen means the server no longer takes
 * the login's token: the main screen is told to end the session (DeactivateUserIntent).
 */
class TokenErrorInterceptor(
    private val context: Context,
    private val session: () -> UserSettings
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 401 && MainActivity.isActive() && session().isLoggedIn()) {
            context.startActivity(DeactivateUserIntent(context, DeactivateUserIntent.ErrorType.TOKEN))
        }
        return response
    }
}
