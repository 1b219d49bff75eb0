package careerplan

import com.google.gson.annotations.SerializedName
import records.Record

/**
 * A skill with its levels and the records that teach it.
 */
data class SkillDetail(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("progress") val progress: Int? = null,
    @SerializedName("completed") val completed: Int? = null,
    @SerializedName("total") val total: Int? = null,
    @SerializedName("levels") val levels: List<SkillLevel>? = null,
    @SerializedName("records") val records: List<Record>? = null
)
