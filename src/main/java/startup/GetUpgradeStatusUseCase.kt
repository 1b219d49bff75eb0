package startup

import app.preferences.PreferencesStore

/**
 * Whether the app was upgraded since it last showed its novelties (a first install is no
 * upgrade); the running version is recorded as shown.
 */
class GetUpgradeStatusUseCase(private val store: PreferencesStore, private val versionCode: Int) {

    operator fun invoke(): Boolean {
        val shown = store.getInt(KEY_NOVELTIES_VERSION)
        store.putInt(KEY_NOVELTIES_VERSION, versionCode)
        return shown != 0 && shown != versionCode
    }

    companion object {
        const val KEY_NOVELTIES_VERSION = "noveltiesVersion"
    }
}
