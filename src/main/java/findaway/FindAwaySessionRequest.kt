package findaway

import com.google.gson.annotations.SerializedName

/**
 * Body that opens a Findaway session for the given accounts on behalf of the app.
 */
class FindAwaySessionRequest(
    @SerializedName("account_ids") val accountIds: Array<String>,
    @SerializedName("app_name") val appName: String
)
