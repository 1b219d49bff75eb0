package model

import com.google.gson.annotations.SerializedName
import subject.SubjectItem

/**
 * A title's detail as the server gives it (records/{id}): its data, formats, copies, whether it
 * has a preview and how the patron may have it; a viewable title's resourceType (tipo_imagen: images) and
 * the images of its subjects. An issue (isIssue) of a periodical names its parent title.
 */
data class RecordDetail(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("author") val author: String? = null,
    @SerializedName("coverImageUrl") val coverUrl: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("publisher") val publisher: String? = null,
    @SerializedName("series") val series: String? = null,
    @SerializedName("collection") val collection: String? = null,
    @SerializedName("audience") val audience: String? = null,
    @SerializedName("publicationDate") val publicationDate: String? = null,
    @SerializedName("language") val language: String? = null,
    @SerializedName("isbn") val isbn: String? = null,
    @SerializedName("formats") val formats: List<String>? = null,
    @SerializedName("subjects") val subjects: List<String>? = null,
    @SerializedName("narrators") val narrators: List<String>? = null,
    @SerializedName("contentUrl") val contentUrl: String? = null,
    @SerializedName("viewerUrl") val viewerUrl: String? = null,
    @SerializedName("resourceType") val resourceType: String? = null,
    @SerializedName("subjectImages") val subjectImages: List<SubjectItem>? = null,
    @SerializedName("lists") val lists: List<String>? = null,
    @SerializedName("totalCopies") val totalCopies: Int? = null,
    @SerializedName("availableCopies") val availableCopies: Int? = null,
    @SerializedName("holdsCount") val holdsCount: Int? = null,
    @SerializedName("freeDownload") val freeDownload: Boolean = false,
    @SerializedName("simultaneousUse") val simultaneousUse: Boolean? = null,
    @SerializedName("isIssue") val isIssue: Boolean = false,
    @SerializedName("parentRecord") val parentRecord: RecordDetail? = null,
    @SerializedName("followingAuthor") val isFollowingAuthor: Boolean = false,
    @SerializedName("hasPreview") val hasPreview: Boolean = false,
    @SerializedName("dates") val dates: List<String>? = null,
    @SerializedName("experiences") val experiences: List<velvitro.reader.record.model.network.response.RecordExperience>? = null,
    @SerializedName("ratingsEnabled") val ratingsEnabled: Boolean = false
) {
    /** Whether the title's copies may be used by any number of patrons at once. */
    val isSimultaneousUse: Boolean get() = simultaneousUse == true
}
