/*
 * One RSS feed item; title, resourceType and rhId default to empty strings rather than null, so an
 * omitted key yields "" instead.
 */
package app.library.model

import com.google.gson.annotations.SerializedName as JsonName

data class ItemRssResponse(
    @JsonName("title")
    var title: String = "",
    @JsonName("description")
    var description: String? = null,
    @JsonName("date")
    var date: String? = null,
    @JsonName("length")
    var length: String? = null,
    @JsonName("cover")
    var cover: String? = null,
    @JsonName("resourceType")
    var resourceType: String = "",
    @JsonName("rhId")
    var rhId: String = ""
)
