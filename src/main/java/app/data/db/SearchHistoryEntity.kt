/*
 * One remembered search; its text is the key, so each text is stored once.
 */
package app.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "search_history")
data class SearchHistoryEntity(
    @PrimaryKey
    val query: String
)
