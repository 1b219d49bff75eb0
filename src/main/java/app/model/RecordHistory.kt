/*
 * Describes one history entry for a record: its identifying text, start and end times,
 * availability, certificate URL and optional container data.
 */
package app.model

/**
 * Every property has a default, so an empty constructor call works; issueDate and rssRhId default
 * to an empty string, not null.
 */
data class RecordHistory(
    val recordId: String? = null,
    val title: String? = null,
    val author: String? = null,
    val cover: String? = null,
    val format: String? = null,
    val iconId: String? = null,
    val startTime: Long = 0,
    val endTime: Long = 0,
    val type: String? = null,
    val issueDate: String? = "",
    val rssRhId: String? = "",
    val availability: AvailabilityRecord? = null,
    val urlCertificate: String = "",
    val container: Boolean = false,
    val containerData: ContainerData? = null,
    val learningExperience: Boolean? = null
)
