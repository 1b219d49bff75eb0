package challenges

import com.google.gson.annotations.SerializedName

/**
 * A record that counts for a challenge.
 */
data class TitlesChallenge(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("author") val author: String? = null,
    @SerializedName("tags") val tags: List<String>? = null,
    @SerializedName("cover") val cover: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null
)
