package app.store.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored purchase suggestion; status holds the PurchaseStatus name.
 */
@Entity(tableName = "purchase_suggestions")
data class UserList(
    @PrimaryKey
    val id: Int,
    val nInf: String,
    val title: String,
    val author: String,
    val creationDate: Long,
    val modificationDate: Long,
    val status: String
)
