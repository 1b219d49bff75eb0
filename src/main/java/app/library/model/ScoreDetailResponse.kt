package app.library.model

import lc.c_2

/**
 * All counts default to zero; subTotal is stored as given, not computed from value and amount.
 */
data class ScoreDetailResponse(
        @c_2("value")
        var value: Int = 0,

        @c_2("amount")
        var amount: Int = 0,

        @c_2("subtotal")
        var subTotal: Int = 0
)
