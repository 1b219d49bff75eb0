package careerplan

import com.google.gson.annotations.SerializedName

/**
 * A career plan of the patron: its positions and the skills it asks for.
 */
data class CareerPlan(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("planType") val planType: String? = null,
    @SerializedName("currentPosition") val currentPosition: String? = null,
    @SerializedName("futurePosition") val futurePosition: String? = null,
    @SerializedName("completionDate") val completionDate: Long? = null,
    @SerializedName("urlCertificate") val urlCertificate: String? = null,
    @SerializedName("skills") val skills: List<Skill>? = null
)
