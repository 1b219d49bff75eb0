package velvitro.reader.record.model.dao

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import model.RecordDetail
import velvitro.reader.library.model.dao.enums.BookInfoFormat
import velvitro.reader.record.model.network.response.RecordExperience

/**
 * A title as its detail shows it: its data, its formats (formatName, the catalogue's format;
 * downloadFormatName, that of its file), its copies and their use, and how the patron may have it
 * (loan types, holdable, downloadable ...). reference and subReferences name its content on the
 * server (an issue's content is reference_subReference); dates and editions are its issues' and
 * editions' dates (yyyyMMdd).
 */
@Parcelize
class Record(
    val id: String,
    val title: String,
    val fullTitle: String? = null,
    val subtitle: String? = null,
    val author: String? = null,
    val coverUrl: String? = null,
    val publisher: String? = null,
    val series: String? = null,
    val collection: String? = null,
    val collectionId: String? = null,
    val audience: String? = null,
    val publicationDate: String? = null,
    val language: String? = null,
    val isbn: String? = null,
    val type: String? = null,
    val size: String? = null,
    val resourceType: String? = null,
    val viewerUrl: String? = null,
    val contentUrl: String? = null,
    val reference: String? = null,
    val subReferences: List<String> = emptyList(),
    val issueId: String? = null,
    val formatName: String? = null,
    val alternativeFormat: String? = null,
    private var downloadFormatName: String? = null,
    val editions: MutableList<String> = mutableListOf(),
    val dates: List<String>? = null,
    val lists: List<String> = emptyList(),
    val narrators: List<String>? = null,
    val categories: List<String>? = null,
    val contributors: List<String>? = null,
    var loanTypes: List<String> = emptyList(),
    var restrictedFormats: List<String> = emptyList(),
    var availabilityDates: List<String>? = null,
    var totalCopies: Int? = null,
    var availableCopies: Int? = null,
    var visitsCount: Int? = null,
    var checkoutsCount: Int? = null,
    var holdsCount: Int? = null,
    var waitDays: Int? = null,
    val ratingsEnabled: Boolean = false,
    var isFollowingAuthor: Boolean = false,
    val isSerial: Boolean = false,
    val isExternalRecord: Boolean = false,
    val isDownloadable: Boolean = false,
    val isFreeDownload: Boolean = false,
    val isHoldable: Boolean = false,
    val isLoanable: Boolean = false,
    val isOpenAccess: Boolean = false,
    val experiences: List<RecordExperience>? = null,
    val description: String? = null
) : Parcelable {

    /**
     * The title of the server's detail: a title in some format the app lends (not only physical
     * copies) may be lent, and one with no free copy held.
     */
    constructor(detail: RecordDetail) : this(
        id = detail.id, title = detail.title.orEmpty(), subtitle = detail.subtitle, author = detail.author,
        coverUrl = detail.coverUrl, publisher = detail.publisher, series = detail.series,
        collection = detail.collection, audience = detail.audience, publicationDate = detail.publicationDate,
        language = detail.language, isbn = detail.isbn, resourceType = detail.resourceType, viewerUrl = detail.viewerUrl,
        contentUrl = detail.contentUrl,
        reference = detail.id, formatName = detail.formats?.firstOrNull(),
        downloadFormatName = detail.formats?.firstOrNull(), lists = detail.lists.orEmpty(),
        narrators = detail.narrators, categories = detail.subjects, totalCopies = detail.totalCopies,
        availableCopies = detail.availableCopies, holdsCount = detail.holdsCount,
        isFollowingAuthor = detail.isFollowingAuthor, isFreeDownload = detail.freeDownload,
        isHoldable = (detail.availableCopies ?: 1) == 0, isLoanable = detail.formats.orEmpty().any { !BookInfoFormat(it).isReadOnly },
        description = detail.description, dates = detail.dates, experiences = detail.experiences,
        ratingsEnabled = detail.ratingsEnabled
    )

    /** The cover that the lists' sheet shows for the title. */
    val userListInfo: String get() = coverUrl.orEmpty()

    val format: BookInfoFormat get() = BookInfoFormat(formatName ?: "")

    val formatInfo: BookInfoFormat? get() = formatName?.let { BookInfoFormat(it) }

    var downloadFormat: BookInfoFormat?
        get() = downloadFormatName?.let { BookInfoFormat(it) }
        set(value) {
            downloadFormatName = value?.toString()
        }
}
