package storage

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Reading position of a loan; downloaded is false while the position has not been sent.
 */
@Entity(tableName = "pending_loans")
class PendingLoanEntity {
    @PrimaryKey
    var storageKey: String = ""
    var format: String = ""
    var renewable: Boolean = false
    var dateLastUsed: Long = 0
    var progress: Double = 0.0
    var userCurrentChapter: String = ""
    var downloaded: Boolean = false
    var returnable: Boolean = false
    var downloadUrl: String = ""
}
