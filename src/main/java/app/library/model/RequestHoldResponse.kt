package app.library.model

import lc.c_2

/**
 * Unlike the other text fields, physicalFormat and parentRecordId default to an empty string
 * rather than null, and available defaults to false. Only id, specialFormat and rssRhId can be
 * reassigned after construction.
 */
data class RequestHoldResponse(
        @c_2("id")
        var id: String? = null,
        @c_2("recordId")
        val recordId: String? = null,
        @c_2("available")
        val available: Boolean = false,
        @c_2("startTime")
        val startTime: String? = null,
        @c_2("notifiedTime")
        val notifiedTime: String? = null,
        @c_2("availableUntilTime")
        val availableUntilTime: String? = null,
        @c_2("status")
        val status: String? = null,
        @c_2("issueDate")
        val issueDate: String? = null,
        @c_2("title")
        val title: String? = null,
        @c_2("author")
        val author: String? = null,
        @c_2("coverURL")
        val coverURL: String? = null,
        @c_2("format")
        val format: String? = null,
        @c_2("physicalFormat")
        val physicalFormat: String = "",
        @c_2("parentRecordId")
        val parentRecordId: String = "",
        @c_2("specialFormat")
        var specialFormat: String? = null,
        @c_2("rssRhId")
        var rssRhId: String? = null
)
