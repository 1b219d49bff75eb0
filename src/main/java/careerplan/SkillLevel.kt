package careerplan

import com.google.gson.annotations.SerializedName

/**
 * A level of a skill: its title, how many contents it takes and whether it is still locked.
 */
data class SkillLevel(
    @SerializedName("title") val title: String? = null,
    @SerializedName("total") val total: Int? = null,
    @SerializedName("locked") val locked: Boolean? = null
)
