package favorites

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.favorites.FavoriteRecord

/**
 * A record the patron has marked as favourite.
 */
@Entity(tableName = "favorites")
data class FavoriteEntry(
    @PrimaryKey
    val id: String
) {
    /** The entry of a favourite title as the server answers it. */
    @Ignore
    constructor(record: FavoriteRecord) : this(record.recordId)
}
