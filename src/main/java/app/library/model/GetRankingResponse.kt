package app.library.model

import lc.c_2

/**
 * Any of the four ranking scopes may be null; usersMap stays reassignable.
 */
data class GetRankingResponse(
        @c_2("centerMonth") val centerMonth: RankingResponse? = null,
        @c_2("centerAlltime") val centerAllTime: RankingResponse? = null,
        @c_2("platformAlltime") val platformAllTime: RankingResponse? = null,
        @c_2("platformMonth") val platformMonth: RankingResponse? = null,
        @c_2("usersMap") var usersMap : HashMap<String, String>? = null
)
