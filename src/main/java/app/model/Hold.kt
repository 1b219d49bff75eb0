/*
 * Describes one hold on a title: identifiers, display details, availability flag, status and
 * timing fields.
 */
package app.model

/**
 * All fields are required and non-null, so startTime, availableUntilTime and notifiedTime each
 * need a value.
 */
data class Hold(val id: String,
                val recordId: String,
                val title: String,
                val author: String,
                val coverUrl: String,
                val format: String,
                val parentRecordId: String,
                val available: Boolean,
                val startTime: Long,
                val availableUntilTime: Long,
                val notifiedTime: Long,
                val status: String,
                val specialFormat: String,
                val issueDate: String,
                val rssRhId: String)
