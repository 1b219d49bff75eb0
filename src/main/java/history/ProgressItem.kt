package history

import com.google.gson.annotations.SerializedName

/**
 * How far the patron got in a record, as a percentage.
 */
data class ProgressItem(
    @SerializedName("id") val id: String = "",
    @SerializedName("progress") val progress: Float = 0f
)
