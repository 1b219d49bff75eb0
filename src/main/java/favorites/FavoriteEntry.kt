package favorites

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A record the patron has marked as favourite.
 */
@Entity(tableName = "favorites")
data class FavoriteEntry(
    @PrimaryKey
    val id: String
)
