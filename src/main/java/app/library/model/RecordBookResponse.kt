/*
 * Describes a record's book details from JSON: identifier, cover link, language, ISBN and
 * available formats.
 */
package app.library.model

import com.google.gson.annotations.SerializedName

/**
 * fileSize is typed as a String, so any size arithmetic needs parsing first. Formats may be null
 * rather than an empty list.
 */
data class RecordBookResponse(
    @SerializedName("id")
    val  id : String ? = null,
    @SerializedName("coverImageUrl")
    val  coverImageUrl : String ? = null,
    @SerializedName("fileSize")
    val  fileSize : String ? = null,
    @SerializedName("language")
    val  language : String ? = null,
    @SerializedName("isbn")
    val  isbn : String ? = null,
    @SerializedName("formats")
    val  formats : List<String> ?= null
    )
