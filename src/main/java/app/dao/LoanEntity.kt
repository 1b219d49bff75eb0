/*
 * One stored loan per storageKey, the key LoanDao also uses to join the pending_loans rows. Only
 * dateLastUsed, progress, totalChapters and userCurrentChapter may be null; every other column
 * must have a value.
 */
package app.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "loans")
data class LoanEntity(
    @PrimaryKey
    val storageKey: String,
    val recordId: String,
    val title: String,
    val author: String,
    val cover: String,
    val downloadUrl: String,
    val startTime: Long,
    val endTime: Long,
    val renewable: Boolean,
    val renewed: Boolean,
    val returnable: Boolean,
    val format: String,
    val specialFormat: String,
    val checkoutId: Int,
    val dateLastUsed: Long?,
    val progress: Int?,
    val totalChapters: Int?,
    val userCurrentChapter: Int?,
    val issueDate: String,
    val originalImageUrl: String,
    val rssRhId: String,
    val isLearningExperience: Boolean,
    val learningExperienceId: String,
    val iconId: String,
    val downloaded: Boolean,
    val finished: Boolean
)
