package careerplan

import com.google.gson.annotations.SerializedName

/**
 * The career plans the patron has completed.
 */
data class CareerPlanHistory(
    @SerializedName("history") val history: List<CareerPlan>? = null
)
