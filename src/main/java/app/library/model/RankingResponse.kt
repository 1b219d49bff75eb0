/*
 * Wraps a ranking list from JSON, where key slots binds to items, plus the total user count and
 * client code. Center is untyped Any.
 */
package app.library.model

import com.google.gson.annotations.SerializedName

data class RankingResponse (
        @SerializedName("slots")
        val items : List<RankingItemResponse>? = null,

        @SerializedName("totalUsers")
        val totalUsers : Int? = null,

        @SerializedName("clientCode")
        val  clientCode : String ? = null,

        @SerializedName("center")
        val  center : Any ? = null
)
