package records

import com.google.gson.annotations.SerializedName

/**
 * A catalogue record as the records, collections, suggestions and search endpoints return it.
 * Dates are epoch milliseconds. Absent keys stay null.
 */
data class Record(
    @SerializedName("id") val id: String? = null,
    @SerializedName("active") val active: Boolean? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("author") val author: String? = null,
    @SerializedName("coverImageUrl") val coverImageUrl: String? = null,
    @SerializedName("originalImageUrl") val originalImageUrl: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("formats") val formats: List<String>? = null,
    @SerializedName("gradeLevel") val gradeLevel: String? = null,
    @SerializedName("isbn") val isbn: String? = null,
    @SerializedName("language") val language: String? = null,
    @SerializedName("publicationDate") val publicationDate: Long? = null,
    @SerializedName("publisher") val publisher: String? = null,
    @SerializedName("releaseDate") val releaseDate: Long? = null,
    @SerializedName("modificationDate") val modificationDate: Long? = null,
    @SerializedName("subject") val subject: String? = null,
    @SerializedName("subjects") val subjects: List<String>? = null,
    @SerializedName("subjectsBisacCodes") val subjectsBisacCodes: List<String>? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("fileFormat") val fileFormat: String? = null,
    @SerializedName("resourceTypes") val resourceTypes: List<String>? = null,
    @SerializedName("series") val series: String? = null,
    @SerializedName("seriesPosition") val seriesPosition: String? = null,
    @SerializedName("availableIssueDates") val availableIssueDates: List<String>? = null,
    @SerializedName("freeDownload") val freeDownload: Boolean? = null,
    @SerializedName("payPerCheckout") val payPerCheckout: Boolean? = null,
    @SerializedName("availableCopies") val availableCopies: Int? = null,
    @SerializedName("externalLink") val externalLink: String? = null,
    @SerializedName("totalCheckouts") val totalCheckouts: Int? = null,
    @SerializedName("totalViews") val totalViews: Int? = null,
    @SerializedName("ppulicenciaCompleta") val fullLicense: Boolean? = null,
    @SerializedName("physicalMedium") val physicalMedium: String? = null,
    @SerializedName("publicationPlace") val publicationPlace: String? = null,
    @SerializedName("systemDetailsNote") val systemDetailsNote: String? = null,
    @SerializedName("generalNote") val generalNote: String? = null,
    @SerializedName("recordWishListInfo") val recordWishListInfo: RecordWishListInfoResponse? = null,
    @SerializedName("hasPreview") val hasPreview: Boolean? = null,
    @SerializedName("physicalFormat") val physicalFormat: String? = null,
    @SerializedName("iconId") val iconId: String? = null,
    @SerializedName("fileSize") val fileSize: String? = null,
    @SerializedName("fileType") val fileType: String? = null,
    @SerializedName("learningExperienceId") val learningExperienceId: String? = null,
    @SerializedName("ppulicenseComplete") val licenseComplete: Boolean? = null,
    @SerializedName("specialFormat") val specialFormat: String? = null,
    @SerializedName("attachedResource") val attachedResource: AttachedResourceResponse? = null,
    @SerializedName("otherAuthors") val otherAuthors: List<ContributorResponse>? = null
)
