/*
 * Maps one badge entry from JSON through Gson. Only id is non-null, falling back to 0, and every
 * other key left out of the JSON reads as null.
 */
package app.library.model

import com.google.gson.annotations.SerializedName

/**
 * unitType is typed Any, so Gson fills it with whatever JSON shape arrives: a string, a Double for
 * any number, or a map.
 */
data class GetBadgesResponse(
    @SerializedName("unitType") var unitType: Any? = null,
    @SerializedName("goal") var goal: Int? = null,
    @SerializedName("iconSvg") var iconSvg: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("progress") var progress: Int? = null,
    @SerializedName("id") var id: Int = 0,
    @SerializedName("timesWon") var timesWon: Int? = null,
    @SerializedName("category") var category: Int? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("iconPng") var iconPng: String? = null
)
