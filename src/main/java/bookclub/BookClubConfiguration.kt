package bookclub

import com.google.gson.annotations.SerializedName

/**
 * The library's book club (learning experience) settings: its title and whether it is on.
 */
data class BookClubConfiguration(
    @SerializedName("title") val title: String? = null,
    @SerializedName("bookClubEnabled") val bookClubEnabled: Boolean? = null
)
