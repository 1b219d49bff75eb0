/*
 * Gson maps a hold request reply onto this record: the hold's id and status, its availability
 * times kept as raw strings, and the held title's descriptive fields.
 */
package app.library.model

import com.google.gson.annotations.SerializedName

/**
 * Most fields default to null and available to false, but physicalFormat and parentRecordId
 * default to empty strings. Only id, specialFormat and rssRhId are vars.
 */
data class RequestHoldResponse(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("recordId")
        val recordId: String? = null,
        @SerializedName("available")
        val available: Boolean = false,
        @SerializedName("startTime")
        val startTime: String? = null,
        @SerializedName("notifiedTime")
        val notifiedTime: String? = null,
        @SerializedName("availableUntilTime")
        val availableUntilTime: String? = null,
        @SerializedName("status")
        val status: String? = null,
        @SerializedName("issueDate")
        val issueDate: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("author")
        val author: String? = null,
        @SerializedName("coverURL")
        val coverURL: String? = null,
        @SerializedName("format")
        val format: String? = null,
        @SerializedName("physicalFormat")
        val physicalFormat: String = "",
        @SerializedName("parentRecordId")
        val parentRecordId: String = "",
        @SerializedName("specialFormat")
        var specialFormat: String? = null,
        @SerializedName("rssRhId")
        var rssRhId: String? = null
)
