package playback

import app.data.UserSettings
import app.loans.LoanRecord

/**
 * The patron's session as the player needs it: the address of a loan's file on the library's
 * server, which the player reads within the session (its cookies).
 */
class PlaybackSession(private val settings: UserSettings) {

    fun fileUrl(record: LoanRecord): String {
        val path = record.downloadUrl.ifEmpty { "opac/api/v2/records/${record.recordId}/file" }
        return "${settings.getBaseUrl().trimEnd('/')}/${path.trimStart('/')}"
    }
}
