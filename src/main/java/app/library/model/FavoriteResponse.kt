/*
 * Carries one favorite item for a patron as read from JSON, with title, author, formats,
 * availability flags and cover link.
 */
package app.library.model

import com.google.gson.annotations.SerializedName

/**
 * Only date, recordId and id have non-null types, defaulting to 0, an empty string and 0, so
 * callers read them without null checks. The availability and learningExperience flags are
 * nullable Booleans, so a missing value stays distinct from false.
 */
data class FavoriteResponse(
        @SerializedName("iconId")
        var  iconId : String ? = null,

        @SerializedName("date")
        var date : Long = 0,

        @SerializedName("patronId")
        var patronId : String ? = null,

        @SerializedName("author")
        var  author : String ? = null,

        @SerializedName("format")
        var  format : String ? = null,

        @SerializedName("available")
        var  available : Boolean ? = null,

        @SerializedName("availableForCheckout")
        var  availableForCheckout : Boolean ? = null,

        @SerializedName("physicalFormat")
        var physicalFormat : String ? = null,

        @SerializedName("title")
        var  title : String ? = null,

        @SerializedName("learningExperience")
        var learningExperience : Boolean ? = null,


        @SerializedName("specialFormat")
        var specialFormat : String ? = null,

        @SerializedName("coverURL")
        var coverUrl : String ? = null,

        @SerializedName("recordId")
        var recordId : String = "",

        @SerializedName("id")
        var id : Int = 0
)
