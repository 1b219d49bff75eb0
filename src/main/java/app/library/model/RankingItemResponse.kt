/*
 * One ranking row read from JSON: a user with a score and a position, each nullable.
 */
package app.library.model

import com.google.gson.annotations.SerializedName

data class RankingItemResponse (
        @SerializedName("score")
        val score : Int? = null,

        @SerializedName("position")
        val position : Int? = null,

        @SerializedName("user")
        val user : String? = null
)
