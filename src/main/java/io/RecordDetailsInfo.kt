package io

import com.google.gson.annotations.SerializedName

/**
 * A title's copies and use: how many copies, how many free, holds and days of wait, checkouts and
 * visits, the loan types and the dates of its available issues (yyyyMMdd).
 */
data class RecordDetailsInfo(
    @SerializedName("id") val id: String? = null,
    @SerializedName("totalCopies") val totalCopies: Int? = null,
    @SerializedName("availableCopies") val availableCopies: Int? = null,
    @SerializedName("holdsCount") val holdsCount: Int? = null,
    @SerializedName("waitDays") val waitDays: Int? = null,
    @SerializedName("checkoutsCount") val checkoutsCount: Int? = null,
    @SerializedName("visitsCount") val visitsCount: Int? = null,
    @SerializedName("loanTypes") val loanTypes: List<String>? = null,
    @SerializedName("availabilityDates") val availabilityDates: List<String>? = null
)
