package learning

import app.data.UserSettings
import common.callback.ValueCallback2
import org.koin.java.KoinJavaComponent

/**
 * The token a learning experience is opened with: the patron's session token.
 */
class RecordsApi {

    private val settings: UserSettings by KoinJavaComponent.inject(UserSettings::class.java)

    @Suppress("UNUSED_PARAMETER")
    fun requestToken(experienceId: String, callback: ValueCallback2) {
        val token = settings.getAccessToken()
        if (token.isEmpty()) callback.onError() else callback.onSuccess(token)
    }
}
