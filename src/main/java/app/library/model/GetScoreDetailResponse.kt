package app.library.model

import lc.c_2

/**
 * Each category defaults to null and stays reassignable after construction.
 */
data class GetScoreDetailResponse(
        @c_2("checkouts")
        var checkouts: ScoreDetailResponse? = null,

        @c_2("ratings")
        var ratings: ScoreDetailResponse? = null,

        @c_2("comments")
        var comments: ScoreDetailResponse? = null,

        @c_2("consumed")
        var consumed: ScoreDetailResponse? = null
)
