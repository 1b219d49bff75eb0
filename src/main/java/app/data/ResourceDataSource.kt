package app.data

import android.content.Context
import es.velvitro.secdigilib.R

/**
 * Values this build of the app carries in its resources: the client id it names itself with to
 * the library's server, and the features it switches on.
 */
class ResourceDataSource(private val context: Context) {

    /** The app's client id, sent as the client of external logins. */
    fun getLastUpdate(): String = context.getString(R.string.customClientId)

    /** Whether the patron's lists are available in this build. */
    fun isAvailable(): Boolean = context.resources.getBoolean(R.bool.userListsAvailable)

    fun isRateAppEnabled(): Boolean = context.resources.getBoolean(R.bool.rateAppEnabled)

    fun isRecommendAppEnabled(): Boolean = context.resources.getBoolean(R.bool.recommendAppEnabled)
}
