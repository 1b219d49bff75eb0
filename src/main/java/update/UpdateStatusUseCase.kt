package update

import app.data.UserSettings

/**
 * Whether the library asks for a newer app than this one: its configuration names the current
 * version, compared number by number with the installed one.
 */
class UpdateStatusUseCase(private val userSettings: UserSettings) {

    fun isUpdateRequired(): Boolean {
        val required = userSettings.getConfiguration()?.version?.versionString ?: return false
        return compare(userSettings.getAppVersion(), required) < 0
    }

    private fun compare(installed: String, required: String): Int {
        val a = installed.split(".").map { it.toIntOrNull() ?: 0 }
        val b = required.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val diff = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
            if (diff != 0) return diff
        }
        return 0
    }
}
