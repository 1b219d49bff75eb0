/*
 * Holds one catalog entry as an immutable value: descriptive text, publication dates, subject and
 * format lists, lending counters and flags, an attached resource, optional wish-list details and
 * further contributors. Being a data class, its equals, hashCode and copy come from every
 * constructor property, while its own toString replaces the generated one.
 */
package app.model

import java.util.Date
import contributor.Contributor
import resource.AttachedResource

/**
 * Only publicationDate, releaseDate, modificationDate and recordWishListInfo accept null, so
 * whoever builds a record must supply some string for absent text and an empty list for absent
 * lists. The ArrayList properties can still be changed in place despite val, and such changes
 * alter equals and hashCode.
 */
data class CatalogRecord(
    val recordId: String,
    val active: Boolean,
    val title: String,
    val subtitle: String,
    val author: String,

    val coverImageUrl: String,
    val originalImageUrl: String,
    val description: String,
    val formats: ArrayList<String>,
    val gradeLevel: String,

    val isbn: String,
    val language: String,
    val publicationDate: Date?,
    val publisher: String,
    val releaseDate: Date?,

    val modificationDate: Date?,
    val subject: String,
    val subjects: ArrayList<String>,
    val subjectsBisacCodes: ArrayList<String>,
    val type: String,

    val fileFormat: String,
    val resourceTypes: ArrayList<String>,
    val series: String,
    val seriesPosition: String,
    val availableIssueDates: ArrayList<String>,

    val freeDownload: Boolean,
    val payPerCheckout: Boolean,
    val attachedResource: AttachedResource,
    val availableCopies: Int,
    val externalLink: String,

    val totalCheckouts: Int,
    val totalViews: Int,
    val fullLicense: Boolean,
    val physicalMedium: String,
    val publicationPlace: String,

    val systemDetailsNote: String,
    val generalNote: String,
    val recordWishListInfo: RecordWishListInfo?,
    val hasPreview: Boolean,
    val physicalFormat: String,

    val iconId: String,
    val fileSize: String,
    val fileType: String,
    val learningExperienceId: String,
    val licenseComplete: Boolean,

    val specialFormat: String,
    val otherAuthors: List<Contributor>
) {
    /**
     * Prints every property in declaration order, but under the label Record with recordId shown
     * as id, and with fullLicense and licenseComplete shown under the keys ppulicenciaCompleta and
     * ppulicenseComplete, so anything reading this text must match those keys.
     */
    override fun toString(): String {
        // Nested values such as attachedResource, recordWishListInfo, the lists and otherAuthors
        // print through their own toString, Dates print through Date.toString, and a null date or
        // wish-list prints as null.
        return "Record(id=$recordId, " +
                "active=$active, title=$title, " +
                "subtitle=$subtitle, author=$author, " +
                "coverImageUrl=$coverImageUrl, " +
                "originalImageUrl=$originalImageUrl, " +
                "description=$description, formats=$formats, " +
                "gradeLevel=$gradeLevel, isbn=$isbn, " +
                "language=$language, " +
                "publicationDate=$publicationDate, " +
                "publisher=$publisher, releaseDate=$releaseDate, " +
                "modificationDate=$modificationDate, " +
                "subject=$subject, subjects=$subjects, " +
                "subjectsBisacCodes=$subjectsBisacCodes, type=$type, " +
                "fileFormat=$fileFormat, resourceTypes=$resourceTypes, " +
                "series=$series, " +
                "seriesPosition=$seriesPosition, " +
                "availableIssueDates=$availableIssueDates, " +
                "freeDownload=$freeDownload, " +
                "payPerCheckout=$payPerCheckout, " +
                "attachedResource=$attachedResource, " +
                "availableCopies=$availableCopies, externalLink=$externalLink, " +
                "totalCheckouts=$totalCheckouts, totalViews=$totalViews, " +
                "ppulicenciaCompleta=$fullLicense, " +
                "physicalMedium=$physicalMedium, " +
                "publicationPlace=$publicationPlace, " +
                "systemDetailsNote=$systemDetailsNote, " +
                "generalNote=$generalNote, " +
                "recordWishListInfo=$recordWishListInfo, " +
                "hasPreview=$hasPreview, physicalFormat=$physicalFormat, " +
                "iconId=$iconId, fileSize=$fileSize, " +
                "fileType=$fileType, " +
                "learningExperienceId=$learningExperienceId, " +
                "ppulicenseComplete=$licenseComplete, " +
                "specialFormat=$specialFormat, " +
                "otherAuthors=$otherAuthors)"
    }
}
