package velvitro.reader.record.model.network.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Ratings of a record: how many there are, their average, how many of each star and each patron's
 * vote.
 */
data class RecordRate(
    @SerializedName("total") val total: Int = 0,
    @SerializedName("average") val average: Float = 0f,
    @SerializedName("fiveStarCount") val fiveStarCount: Int = 0,
    @SerializedName("fourStarCount") val fourStarCount: Int = 0,
    @SerializedName("threeStarCount") val threeStarCount: Int = 0,
    @SerializedName("twoStarCount") val twoStarCount: Int = 0,
    @SerializedName("oneStarCount") val oneStarCount: Int = 0,
    @SerializedName("votes") val votes: List<UserIdAndVoteList> = emptyList()
) : Serializable
