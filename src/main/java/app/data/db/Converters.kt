/*
 * Room type converters that write lists of text and Playlist objects as Gson JSON text and read
 * them back; a null value stays null in both directions.
 */
package app.data.db

import androidx.room.TypeConverter
import app.loans.Playlist
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores the lists and nested objects of the entities as JSON text.
 */
class Converters {
    private val gson = Gson()

    @TypeConverter
    fun fromStringList(value: List<String>?): String? = value?.let { gson.toJson(it) }

    /**
     * The TypeToken keeps the element type, which a plain class object would lose to erasure.
     */
    @TypeConverter
    fun toStringList(value: String?): List<String>? =
        value?.let { gson.fromJson(it, object : TypeToken<List<String>>() {}.type) }

    @TypeConverter
    fun fromPlaylist(value: Playlist?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toPlaylist(value: String?): Playlist? = value?.let { gson.fromJson(it, Playlist::class.java) }
}
