/*
 * One stored bookmark or note of a book, with flags for pending adding and deleting.
 */
package app.annotations

import androidx.room.Entity

/**
 * The key pairs bookId with id, so two books may hold the same id.
 */
@Entity(tableName = "annotations", primaryKeys = ["bookId", "id"])
data class AnnotationEntity(
    val id: String,
    val bookId: String,
    val isBookmark: Boolean,
    val createDate: Long,
    val notes: String?,
    val selectedText: String?,
    val idRef: String?,
    val locationCfi: String?,
    val color: String?,
    val progress: Double,
    val contextReadingPoint: String?,
    val pendingAdd: Boolean,
    val pendingDelete: Boolean
)
