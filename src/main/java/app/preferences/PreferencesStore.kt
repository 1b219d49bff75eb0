/*
 * Wraps one private SharedPreferences file with typed getters and setters and a flow of changed
 * keys. Every write uses edit() and apply(): the value is visible to readers in this process at
 * once and reaches disk in the background without blocking the caller. changes() keeps a listener
 * registered only while its flow is collected.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Typed access to the app's SharedPreferences file. Absent keys give the default passed in.
 */
class PreferencesStore(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    fun contains(key: String): Boolean = preferences.contains(key)

    /**
     * The platform method's result is nullable, so ?: applies the default again to keep the return
     * type non-null.
     */
    fun getString(key: String, default: String = ""): String = preferences.getString(key, default) ?: default
    fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    fun getBoolean(key: String, default: Boolean = false): Boolean = preferences.getBoolean(key, default)
    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun getInt(key: String, default: Int = 0): Int = preferences.getInt(key, default)
    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun getLong(key: String, default: Long = 0L): Long = preferences.getLong(key, default)
    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    fun getFloat(key: String, default: Float = 0f): Float = preferences.getFloat(key, default)
    fun putFloat(key: String, value: Float) = preferences.edit().putFloat(key, value).apply()

    /**
     * The copy matters because the set SharedPreferences returns must not be modified. An absent
     * key gives an empty set.
     */
    fun getStringSet(key: String): Set<String> = preferences.getStringSet(key, null)?.toSet() ?: emptySet()
    fun putStringSet(key: String, value: Set<String>) = preferences.edit().putStringSet(key, value).apply()

    /**
     * All keys are removed in one editor, so the removals are applied together.
     */
    fun remove(vararg keys: String) {
        val editor = preferences.edit()
        keys.forEach { editor.remove(it) }
        editor.apply()
    }

    fun clear() = preferences.edit().clear().apply()

    /**
     * The key of each value written while the flow is collected.
     */
    fun changes(): Flow<String> = callbackFlow {
        // On newer Android versions clear() reports a null key; those events are dropped, so
        // collectors see only named keys.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key != null) trySend(key)
        }
        // SharedPreferences holds listeners weakly. The callbackFlow's closure keeps this one
        // reachable until awaitClose unregisters it.
        preferences.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    companion object {
        /**
         * Changing this name points the store at a different file, and values already stored would
         * no longer be found.
         */
        const val FILE_NAME = "library_settings"
    }
}
