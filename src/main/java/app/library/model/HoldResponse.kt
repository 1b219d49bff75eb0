/*
 * Describes one hold on a record as the service returns it, with every field nullable so partial
 * JSON still parses. Dates and queue position arrive as strings and are left unparsed.
 */
package app.library.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * All parameters default to null, so Kotlin emits a no-argument constructor for Gson; recordHunkId
 * reads the JSON key recordhunkId, lowercase h.
 */
data class HoldResponse(
    @JsonName("patronId") val patronId: String? = null,
    @JsonName("author") val author: String? = null,
    @JsonName("available") val available: Boolean? = null,
    @JsonName("format") val format: String? = null,
    @JsonName("holdQueuePosition") val holdQueuePosition: String? = null,
    @JsonName("physicalFormat") val physicalFormat: String? = null,
    @JsonName("recordhunkId") val recordHunkId: String? = null,
    @JsonName("title") val title: String? = null,
    @JsonName("specialFormat") val specialFormat: String? = null,
    @JsonName("recordId") val recordId: String? = null,
    @JsonName("coverURL") val coverURL: String? = null,
    @JsonName("availableUntilTime") val availableUntilTime: String? = null,
    @JsonName("startTime") val startTime: String? = null,
    @JsonName("notifiedTime") val notifiedTime: String? = null,
    @JsonName("id") val id: String? = null,
    @JsonName("issueDate") val issueDate: String? = null,
    @JsonName("parentRecordId") val parentRecordId: String? = null,
    @JsonName("status") val status: String? = null,
    @JsonName("rssRhId") val rssRhId: String? = null
)
