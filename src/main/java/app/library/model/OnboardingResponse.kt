package app.library.model

import com.google.gson.annotations.SerializedName

/**
 * The answers given to one onboarding question.
 */
data class OnboardingResponse(
    @SerializedName("questionId") val questionId: Int? = null,
    @SerializedName("response") val response: List<String>? = null
)
