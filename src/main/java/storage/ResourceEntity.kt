/*
 * Turns a loan's Stream into a row of the resources table; the Stream constructor copies each
 * stream field but not recordId, which the caller sets before storing.
 */
package storage

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.loans.Stream

/**
 * One stream of a record's content, stored with the record it belongs to.
 */
@Entity(tableName = "resources")
class ResourceEntity() {
    /**
     * Left at 0, the key is assigned by Room on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var recordId: String = ""
    var inputEncoding: String? = null
    var streamId: String? = null
    var dependsOn: List<String>? = null
    var size: Int? = null
    var pctOverTotal: Double? = null
    var mediaType: String? = null
    var href: String? = null

    @Ignore
    constructor(stream: Stream) : this() {
        inputEncoding = stream.inputEncoding
        streamId = stream.streamId
        dependsOn = stream.dependsOn
        size = stream.size
        pctOverTotal = stream.pctOverTotal
        mediaType = stream.mediaType
        href = stream.href
    }
}
