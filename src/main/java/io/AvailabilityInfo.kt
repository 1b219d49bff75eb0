package io

import com.google.gson.annotations.SerializedName

/**
 * The copies of a title in the library's branches (comments), the issues (fascicles) of a
 * periodical by year (sections) and the titles at the level below it (categories).
 */
data class AvailabilityInfo(
    @SerializedName("comments") val comments: List<CommentItem>? = null,
    @SerializedName("sections") val sections: List<FascicleRow>? = null,
    @SerializedName("categories") val categories: List<Descendant>? = null
) {
    /** A copy of the title: where it stands (branch and call number) and whether it can be had. */
    data class CommentItem(
        @SerializedName("id") val id: String? = null,
        @SerializedName("location") val location: String? = null,
        @SerializedName("callNumber") val callNumber: String? = null,
        @SerializedName("status") val status: String? = null
    )

    /** An issue of a periodical: its year (group), its number (key) and its record id (label). */
    data class FascicleRow(
        @SerializedName("group") val group: String? = null,
        @SerializedName("key") val key: String? = null,
        @SerializedName("label") val label: String? = null
    )

    /** A title that descends from this one (a volume, a part), by its key. */
    data class Descendant(@SerializedName("key") val key: String? = null, @SerializedName("title") val title: String? = null)
}
