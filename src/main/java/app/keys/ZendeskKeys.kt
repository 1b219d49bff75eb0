package app.keys

import android.content.Context
import es.velvitro.secdigilib.R

/**
 * The app's Zendesk Chat account key, from the string resource zendesk_account_key (empty when the
 * app has none).
 */
class ZendeskKeys private constructor(val zendeskAccountKey: ByteArray) {

    companion object {
        fun of(context: Context): ZendeskKeys =
            ZendeskKeys(context.getString(R.string.zendesk_account_key).toByteArray())
    }
}
