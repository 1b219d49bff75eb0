/*
 * One media stream entry with encoding, media type, size, a percentage value, a link and the ids
 * listed under dependsOn; every field is nullable.
 */
package app.library.model

import com.google.gson.annotations.SerializedName as JsonName

data class StreamsResponse(
    @JsonName("inputEncoding") val inputEncoding: String? = null,
    @JsonName("streamId") val streamId: String? = null,
    @JsonName("dependsOn") val dependsOn: List<String>? = null,
    @JsonName("size") val size: Int? = null,
    @JsonName("pctOverTotal") val pctOverTotal: Double? = null,
    @JsonName("mediaType") val mediaType: String? = null,
    @JsonName("href") val href: String? = null
)
