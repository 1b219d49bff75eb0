/*
 * Room row keyed by storageKey, holding its checkout id and audio flag.
 */
package storage

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "streams")
class StreamEntity {
    @PrimaryKey
    var storageKey: String = ""
    var audio: Boolean = false
    var checkoutId: String = ""
}
