/*
 * Converts the server's record into the catalogue record, and that catalogue record into the model
 * a record list shows. toCatalogRecord copies each field. It turns epoch-millisecond dates into
 * Date and wraps every list in a new ArrayList, so the catalogue record does not share the
 * response's lists. The attached resource, contributors and wish-list info are rebuilt through
 * their own types, and an absent attached resource becomes AttachedResource(). A publication date
 * of 0 becomes the epoch date; only null stays null. toRecordUi keeps the fields a list row needs.
 */
package app.records

import app.model.CatalogRecord
import app.model.RecordWishListInfo
import records.Record
import records.RecordType
import records.RecordWishListInfoResponse
import resource.AttachedResource
import contributor.Contributor
import java.util.Date
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel

// Catalogue record from the server's record. Missing strings become "", numbers 0 and lists
// empty; dates stay null when the server sends none.

fun Record.toCatalogRecord(): CatalogRecord =
    CatalogRecord(
        recordId = id ?: "",
        active = active ?: false,
        title = title ?: "",
        subtitle = subtitle ?: "",
        author = author ?: "",
        coverImageUrl = coverImageUrl ?: "",
        originalImageUrl = originalImageUrl ?: "",
        description = description ?: "",
        formats = ArrayList(formats ?: emptyList()),
        gradeLevel = gradeLevel ?: "",
        isbn = isbn ?: "",
        language = language ?: "",
        publicationDate = publicationDate?.let { Date(it) },
        publisher = publisher ?: "",
        releaseDate = releaseDate?.let { Date(it) },
        modificationDate = modificationDate?.let { Date(it) },
        subject = subject ?: "",
        subjects = ArrayList(subjects ?: emptyList()),
        subjectsBisacCodes = ArrayList(subjectsBisacCodes ?: emptyList()),
        type = type ?: "",
        fileFormat = fileFormat ?: "",
        resourceTypes = ArrayList(resourceTypes ?: emptyList()),
        series = series ?: "",
        seriesPosition = seriesPosition ?: "",
        availableIssueDates = ArrayList(availableIssueDates ?: emptyList()),
        freeDownload = freeDownload ?: false,
        payPerCheckout = payPerCheckout ?: false,
        attachedResource = attachedResource?.let { AttachedResource(it.name ?: "", it.url ?: "") } ?: AttachedResource(),
        availableCopies = availableCopies ?: 0,
        externalLink = externalLink ?: "",
        totalCheckouts = totalCheckouts ?: 0,
        totalViews = totalViews ?: 0,
        fullLicense = fullLicense ?: false,
        physicalMedium = physicalMedium ?: "",
        publicationPlace = publicationPlace ?: "",
        systemDetailsNote = systemDetailsNote ?: "",
        generalNote = generalNote ?: "",
        recordWishListInfo = recordWishListInfo?.toRecordWishListInfo(),
        hasPreview = hasPreview ?: false,
        physicalFormat = physicalFormat ?: "",
        iconId = iconId ?: "",
        fileSize = fileSize ?: "",
        fileType = fileType ?: "",
        learningExperienceId = learningExperienceId ?: "",
        licenseComplete = licenseComplete ?: false,
        specialFormat = specialFormat ?: "",
        otherAuthors = otherAuthors?.map { Contributor(it.name ?: "", it.role ?: "") } ?: emptyList()
    )

/**
 * Used by toCatalogRecord. id and privateList pass through unchanged, and absent covers become an
 * empty list.
 */
private fun RecordWishListInfoResponse.toRecordWishListInfo(): RecordWishListInfo =
    RecordWishListInfo(
        wishListId = id,
        privateList = privateList,
        coversList = coversList ?: emptyList()
    )

/**
 * The row's single format is the record's file format, while formats carries the full list. type
 * is always RecordType.RECORD for records converted here.
 */
fun CatalogRecord.toRecordUi(): RecordAdapterModel =
    RecordAdapterModel(
        id = recordId,
        title = title,
        format = fileFormat,
        author = author,
        coverUrl = coverImageUrl,
        description = description,
        formats = formats,
        type = RecordType.RECORD,
        subtitle = subtitle,
        publisher = publisher,
        publicationDate = publicationDate,
        language = language
    )
