package playlists

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.loans.Playlist

/**
 * Findaway playlist of a loan, stored whole under the loan's checkout id.
 */
@Entity(tableName = "playlists")
class PlaylistEntity {
    @PrimaryKey
    var recordId: String = ""
    var cover: String? = null
    var playlist: Playlist? = null
}
