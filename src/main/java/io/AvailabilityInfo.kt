package io

import com.google.gson.annotations.SerializedName

/**
 * The copies of a title in the library's branches: comments (the copies, with their related
 * titles), the sections and categories it is shelved in, and the issues (fascicles) of a
 * periodical, in rows or grouped by year.
 */
data class AvailabilityInfo(
    @SerializedName("comments") val comments: List<CommentItem>? = null,
    @SerializedName("sections") val sections: List<SectionItem>? = null,
    @SerializedName("categories") val categories: List<CategoryItem>? = null
) {
    /** A copy or related title of the title, by its record id. */
    data class CommentItem(@SerializedName("id") val id: String? = null)

    /** A section of the library the title is shelved in. */
    data class SectionItem(@SerializedName("name") val name: String? = null)

    /** A category of the library the title is shelved in. */
    data class CategoryItem(@SerializedName("name") val name: String? = null)

    /** An issue of a periodical. */
    data class FascicleRow(@SerializedName("id") val id: String? = null)

    /** A title that descends from this one (a volume, a part), by its key. */
    data class Descendant(@SerializedName("key") val key: String? = null, @SerializedName("title") val title: String? = null)

    /** A year of a periodical's issues. */
    data class FascicleYear(@SerializedName("year") val year: String? = null)
}
