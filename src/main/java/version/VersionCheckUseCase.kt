package version

import app.config2.SettingsRepository

/**
 * Tells whether the app runs a version other than the one it last ran (an update), and records
 * the running one.
 */
class VersionCheckUseCase(private val repository: SettingsRepository) {
    operator fun invoke(versionCode: Int): Boolean {
        val updated = repository.getLastVersion() != versionCode
        repository.setLastVersion(versionCode)
        return updated
    }
}
