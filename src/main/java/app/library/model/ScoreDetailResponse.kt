package app.library.model

import com.google.gson.annotations.SerializedName

/**
 * All counts default to zero; subtotal is stored as given, not computed from value and amount.
 */
data class ScoreDetailResponse(
        @SerializedName("value")
        var value: Int = 0,

        @SerializedName("amount")
        var amount: Int = 0,

        @SerializedName("subtotal")
        var subtotal: Int = 0
)
