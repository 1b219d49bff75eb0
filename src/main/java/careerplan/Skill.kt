package careerplan

import com.google.gson.annotations.SerializedName

/**
 * A skill of a career plan; progress is a percentage, completed of total contents done.
 */
data class Skill(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("progress") val progress: Int? = null,
    @SerializedName("completed") val completed: Int? = null,
    @SerializedName("total") val total: Int? = null
)
