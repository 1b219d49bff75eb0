/*
 * Holds one annotation or bookmark entry as Gson reads it from JSON, with each property bound to
 * the key named in its SerializedName.
 */
package app.library.model

import com.google.gson.annotations.SerializedName

/**
 * Only the four identifier properties are var, so they can be reassigned after parsing; the
 * nullable properties may be missing from the JSON.
 */
data class AnnotationResponse(
    @SerializedName("id")
    var id: String,
    @SerializedName("userId")
    var userId: String,
    @SerializedName("libraryId")
    var libraryId: String,
    @SerializedName("bookId")
    var bookId: String,
    @SerializedName("isBookmark")
    val isBookmark: Boolean,
    @SerializedName("createDate")
    val createDate: Long,
    @SerializedName("notes")
    val notes: String?,
    @SerializedName("selectedText")
    val selectedText: String?,
    @SerializedName("idRef")
    val idRef: String?,
    @SerializedName("locationCfi")
    val locationCfi: String?,
    @SerializedName("color")
    val color: String?,
    @SerializedName("progress")
    val progress: Double,
    @SerializedName("contextReadingPoint")
    val contextReadingPoint: String?,
)
