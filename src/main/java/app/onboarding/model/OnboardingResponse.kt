/*
 * Pairs a question id with its list of response strings; Serializable.
 */
package app.onboarding.model

import java.io.Serializable

data class OnboardingResponse(
    val questionId: Int, val response: List<String>
) : Serializable
