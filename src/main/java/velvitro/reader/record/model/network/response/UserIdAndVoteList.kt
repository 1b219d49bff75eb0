package velvitro.reader.record.model.network.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One patron's vote on a record.
 */
data class UserIdAndVoteList(
    @SerializedName("userId") val userId: String = "",
    @SerializedName("vote") val vote: Float = 0f
) : Serializable
