package challenges

import com.google.gson.annotations.SerializedName

/**
 * The patron's own active challenges; either is null when not set.
 */
data class PersonalChallenges(
    @SerializedName("dailyChallenge") val dailyChallenge: DailyChallenge? = null,
    @SerializedName("monthlyChallenge") val monthlyChallenge: MonthlyChallenge? = null
)
