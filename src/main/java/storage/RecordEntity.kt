package storage

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Book details of a loan kept on the device.
 */
@Entity(tableName = "records")
class RecordEntity {
    @PrimaryKey
    var recordId: String = ""
    var title: String = ""
    var author: String = ""
    var cover: String = ""
    var duration: Long = 0
    var format: String = "EBOOK"
    var size: Int = 0
    var language: String? = ""
    var coverOriginal: String? = ""
    var responseSize: Long = 0
}
