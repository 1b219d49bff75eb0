package app.library.model

import com.google.gson.annotations.SerializedName

/**
 * All counts default to zero; subTotal is stored as given, not computed from value and amount.
 */
data class ScoreDetailResponse(
        @SerializedName("value")
        var value: Int = 0,

        @SerializedName("amount")
        var amount: Int = 0,

        @SerializedName("subtotal")
        var subTotal: Int = 0
)
