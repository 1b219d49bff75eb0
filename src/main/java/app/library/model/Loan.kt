package app.library.model

import com.google.gson.annotations.SerializedName

/**
 * A checkout of the patron, as the checkout and patron loan endpoints return it. Times are epoch
 * milliseconds; absent keys stay null.
 */
data class Loan(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("recordId") val recordId: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("author") val author: String? = null,
    @SerializedName("cover") val cover: String? = null,
    @SerializedName("originalImageUrl") val originalImageUrl: String? = null,
    @SerializedName("downloadUrl") val downloadUrl: String? = null,
    @SerializedName("startTime") val startTime: Long? = null,
    @SerializedName("endTime") val endTime: Long? = null,
    @SerializedName("renewable") val renewable: Boolean? = null,
    @SerializedName("renewed") val renewed: Boolean? = null,
    @SerializedName("returnable") val returnable: Boolean? = null,
    @SerializedName("format") val format: List<String>? = null,
    @SerializedName("specialFormat") val specialFormat: String? = null,
    @SerializedName("resourceType") val resourceType: String? = null,
    @SerializedName("issueDate") val issueDate: String? = null,
    @SerializedName("rssRhId") val rssRhId: String? = null,
    @SerializedName("learningExperience") val learningExperience: Boolean? = null,
    @SerializedName("learningExperienceId") val learningExperienceId: String? = null,
    @SerializedName("iconId") val iconId: String? = null
)
