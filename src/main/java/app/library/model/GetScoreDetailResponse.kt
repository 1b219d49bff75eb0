/*
 * Gson maps a score detail reply onto four optional ScoreDetailResponse parts: checkouts, ratings,
 * comments and consumed.
 */
package app.library.model

import com.google.gson.annotations.SerializedName

/**
 * Every part is a var, so each can be replaced after parsing.
 */
data class GetScoreDetailResponse(
        @SerializedName("checkouts")
        var checkouts: ScoreDetailResponse? = null,

        @SerializedName("ratings")
        var ratings: ScoreDetailResponse? = null,

        @SerializedName("comments")
        var comments: ScoreDetailResponse? = null,

        @SerializedName("consumed")
        var consumed: ScoreDetailResponse? = null
)
