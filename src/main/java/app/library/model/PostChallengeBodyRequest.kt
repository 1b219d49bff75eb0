/*
 * Request body that carries a challenge's name, type, amount, time unit and end date, all of them
 * required.
 */
package app.library.model

import com.google.gson.annotations.SerializedName

data class PostChallengeBodyRequest(
    @SerializedName("name")
    var name: String,

    @SerializedName("type")
    var type: String,

    @SerializedName("amount")
    var amount: Int,

    @SerializedName("timeUnit")
    var timeUnit: String,

    @SerializedName("endDate")
    var endDate: Long,
)
