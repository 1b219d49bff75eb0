/*
 * Gson maps a ranking reply onto four optional RankingResponse slices and a usersMap of string
 * pairs.
 */
package app.library.model

import com.google.gson.annotations.SerializedName

/**
 * Keys such as centerAlltime bind to camel-cased properties, and absent keys leave null.
 */
data class GetRankingResponse(
        @SerializedName("centerMonth") val centerMonth: RankingResponse? = null,
        @SerializedName("centerAlltime") val centerAllTime: RankingResponse? = null,
        @SerializedName("platformAlltime") val platformAllTime: RankingResponse? = null,
        @SerializedName("platformMonth") val platformMonth: RankingResponse? = null,
        @SerializedName("usersMap") var usersMap : HashMap<String, String>? = null
)
