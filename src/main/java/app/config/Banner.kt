package app.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A banner of the catalogue's banner carousel: its title and image, and what a tap opens by its
 * type (RECORD, URL, LIST or CAROUSEL) and value (the record's id, the page's address, the list's
 * id or the carousel's id).
 */
data class Banner(
    @SerializedName("title") val title: String? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("value") val value: String? = null
) : Serializable
