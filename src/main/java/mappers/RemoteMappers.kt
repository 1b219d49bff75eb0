/*
 * Converts in both directions between the server's models and the remote data source's domain
 * models. Most functions turn a response into a domain object. Others turn a domain object into a
 * request body sent back to the server: progress, bookmarks, offline statistics, annotations,
 * devices, external links and onboarding answers. Each function depends only on its receiver and
 * arguments, with no shared state and no required call order. Nested lists are mapped element by
 * element, and a missing list becomes an empty one; the private helpers serve only the mapper just
 * above them.
 */
package mappers

import app.device.Device
import app.library.model.ActivatedDevice
import app.library.model.BookmarkRequest
import app.library.model.LastListening
import app.library.model.LastListeningRequest
import app.library.model.LastReading
import app.library.model.PurchaseSuggestionResponse
import app.library.model.SearchResultResponse
import app.library.model.UserListResponse
import app.library.model.AnnotationResponse
import app.audiobook.model.LoanResponse
import app.loans.Annotation
import app.loans.Bookmark
import app.loans.Playlist
import app.loans.RecordProgress
import app.loans.Track
import app.model.Notification
import app.model.PurchaseStatus
import app.model.PurchaseSuggestion
import app.model.RecordHistory
import app.model.UserList
import app.records.toCatalogRecord
import app.skills.model.SkillDetail
import app.skills.model.SkillLevel
import app.statistics.StatisticsEntity
import app.usergroup.model.UserGroup
import app.usergroup.model.UserGroups
import events.CalendarEvents
import events.EventsCalendar
import history.UserHistory
import lists.ListRecord
import model.GroupResponse
import model.UserGroupResponse
import search.SearchGroup
import statistics.AudioEventsOfflineRequest
import statistics.EbookEventsOfflineRequest
import velvitro.reader.domain.events.Event
import java.util.Date
import app.library.model.Notification as NotificationResponse
import app.library.model.OnboardingResponse as OnboardingAnswersRequest
import app.onboarding.model.OnboardingResponse
import careerplan.SkillDetail as SkillDetailResponse
import careerplan.SkillLevel as SkillLevelResponse
import app.library.model.GenericExternalStatisticsRequest
import app.library.model.GetUserPictureResponse
import app.library.model.RecordBookResponse
import app.library.model.RecordInfoResponse
import app.library.model.RecordMediaInfoResponse
import app.library.model.RequestHoldResponse
import app.library.model.StreamsResponse
import app.loans.RecordBook
import app.loans.RecordBookInfo
import app.loans.RecordMediaInfo
import app.loans.Stream
import app.model.Hold
import content.ExternalLink
import profile.UserPicture

// Mappers between the server's response models and the domain models of the remote data source.
// Missing strings become "" and missing numbers 0; the hold times, sent as text, are epoch
// milliseconds.

fun RequestHoldResponse.toRecordBookEntity(): Hold =
    Hold(
        id = id ?: "",
        recordId = recordId ?: "",
        title = title ?: "",
        author = author ?: "",
        coverUrl = coverURL ?: "",
        format = format ?: "",
        parentRecordId = parentRecordId,
        available = available,
        startTime = startTime?.toLongOrNull() ?: 0L,
        availableUntilTime = availableUntilTime?.toLongOrNull() ?: 0L,
        notifiedTime = notifiedTime?.toLongOrNull() ?: 0L,
        status = status ?: "",
        specialFormat = specialFormat ?: "",
        issueDate = issueDate ?: "",
        rssRhId = rssRhId ?: ""
    )

/**
 * Passes all eight fields of the external link into the generic statistics request as they are,
 * with no defaults filled in, so the open and close dates and the user reach the request
 * unchanged.
 */
fun ExternalLink.toHoldEntity(): GenericExternalStatisticsRequest =
    GenericExternalStatisticsRequest(
        type = type,
        resourceId = resourceId,
        source = source,
        timeZone = timeZone,
        userAgent = userAgent,
        userId = userId,
        dateOpen = dateOpen,
        dateClose = dateClose
    )

/**
 * The picture belongs to the patron asked for; the response does not name it.
 */
fun GetUserPictureResponse.toUserModel(userId: String): UserPicture =
    UserPicture(
        userId = userId,
        pictureUrl = pictureUrl ?: "",
        color = color ?: "",
        content = content ?: ""
    )

/**
 * Each of the six fields gets a default (empty text, or an empty list for formats), so the
 * RecordBook built here receives no null for any of them.
 */
fun RecordBookResponse.toRestrictionModel(): RecordBook =
    RecordBook(
        id = id ?: "",
        coverImageUrl = coverImageUrl ?: "",
        fileSize = fileSize ?: "",
        language = language ?: "",
        isbn = isbn ?: "",
        formats = formats ?: emptyList()
    )

/**
 * The info belongs to the record asked for. Its size is the file size; the streams are the parts
 * of a streamed book.
 */
fun RecordInfoResponse.toRecordDetail(recordId: String): RecordBookInfo =
    RecordBookInfo(
        recordId = recordId,
        format = format,
        size = size,
        streams = streams?.map { it.toStream() } ?: emptyList()
    )

/**
 * Called only by toRecordDetail, once for each stream in the response; its seven fields pass
 * through without defaults, and the order of the streams is kept.
 */
private fun StreamsResponse.toStream(): Stream =
    Stream(
        inputEncoding = inputEncoding,
        streamId = streamId,
        dependsOn = dependsOn,
        size = size,
        pctOverTotal = pctOverTotal,
        mediaType = mediaType,
        href = href
    )

/**
 * A track of a streamed record. The tracks of an RSS item (origin is its rhId) are stored under
 * "recordId_origin", the key its loan uses.
 */
fun RecordMediaInfoResponse.toRecordItem(recordId: String, origin: String): RecordMediaInfo =
    RecordMediaInfo(
        id = id,
        nubePlayerId = nubeplayerId ?: "",
        recordId = if (origin.isNotEmpty()) "${recordId}_$origin" else recordId,
        ItNumber = itNumber ?: "",
        title = title ?: "",
        ocsId = ocsId ?: 0,
        ocsResourceId = ocsResourceId ?: "",
        path = path ?: "",
        size = size ?: 0L,
        inCloud = inCloud ?: false,
        duration = duration ?: 0L,
        externalType = externalType ?: "",
        physical = physical,
        fileFormat = fileFormat ?: "",
        audiobookCb = audiobookCb ?: false
    )

/**
 * Copies the nine device fields one to one into the activated-device model; nothing is defaulted
 * on this side.
 */
fun Device.toLibrarySummary(): ActivatedDevice =
    ActivatedDevice(
        id = id,
        deviceId = deviceId,
        deviceName = deviceName,
        deviceModel = deviceModel,
        clientCode = clientCode,
        userId = userId,
        active = active,
        createdDate = createdDate,
        modificationDate = modificationDate
    )

/**
 * The reverse of the mapper above: a missing active flag becomes false, so such a device counts as
 * inactive, and a missing deviceId becomes empty.
 */
fun ActivatedDevice.toSearchItem(): Device =
    Device(
        id = id,
        deviceName = deviceName,
        clientCode = clientCode,
        userId = userId,
        deviceModel = deviceModel,
        active = active ?: false,
        modificationDate = modificationDate,
        createdDate = createdDate,
        deviceId = deviceId ?: ""
    )

/**
 * The records of the list come with it; the list's owner is userId.
 */
fun UserListResponse.toShelfCategory(): UserList =
    UserList(
        id = id,
        ownerId = userId,
        name = name,
        description = description ?: "",
        privateList = privateList ?: false,
        visits = visits ?: 0,
        creationDate = creationDate ?: 0L,
        selectedCoverIdx = selectedCoverIdx ?: 0,
        followers = followers ?: 0,
        followed = followed ?: false,
        records = items?.map {
            // Inside this lambda the item is it, so listId = id takes the enclosing list's id, not
            // the item's. For example, list 7 holding items 31 and 32 yields two ListRecords, each
            // with listId 7. The catalogue record is converted only when the item carries one;
            // otherwise record is null.
            ListRecord(
                id = it.id ?: 0,
                listId = id,
                resourceId = it.resourceId ?: "",
                creationDate = it.creationDate ?: 0L,
                record = it.record?.toCatalogRecord()
            )
        } ?: emptyList()
    )

/**
 * status is one of PurchaseStatus's names (WAITING, BOUGHT, REFUSED).
 */
fun PurchaseSuggestionResponse.toCatalogItem(): PurchaseSuggestion =
    PurchaseSuggestion(
        id = id,
        nInf = nInf ?: "",
        title = title ?: "",
        author = author ?: "",
        creationDate = creationDate,
        modificationDate = modificationDate,
        status = PurchaseStatus.valueOf(status),
        record = record?.toCatalogRecord()
    )

/**
 * The position the player keeps for a medium; recordId is the medium's id.
 */
fun LastListening.toLocalProgress(): RecordProgress =
    RecordProgress(
        recordId = mediaId ?: "",
        id = id ?: "",
        userId = userId ?: "",
        chapter = chapter ?: "",
        position = position ?: "",
        percentage = percentage ?: 0.0,
        date = date ?: 0L
    )

/**
 * Only chapter, position, percentage and date go into the request body; the progress id, medium id
 * and user are left out of it.
 */
fun RecordProgress.toProgressRecord(): LastListeningRequest =
    LastListeningRequest(
        chapter = chapter,
        position = position,
        percentage = percentage,
        date = date
    )

/**
 * The reading point as the partner library keeps it: the book is partnerRecordId and the progress
 * is percentage.
 */
fun RecordProgress.toBookEntityFromLocal(): LastReading =
    LastReading(
        userId = userId,
        libraryId = libraryId,
        bookId = partnerRecordId,
        progress = percentage,
        idRef = idRef,
        locationCfi = locationCfi,
        contextReadingPoint = contextReadingPoint,
        date = date
    )

/**
 * A notification sent without an unread flag counts as read (false), and one without a creation
 * time gets 0.
 */
fun NotificationResponse.toNotificationSummary(): Notification =
    Notification(
        notificationId = notificationId ?: "",
        subject = subject ?: "",
        content = content ?: "",
        dateCreated = dateCreated ?: 0L,
        unread = unread ?: false
    )

/**
 * chapterIndex is widened to Long for the request's chapter, and timeSeconds passes unchanged as
 * cueTime. For example, index 3 and 125 give chapter 3L and cueTime 125.
 */
fun Bookmark.toLoanModel(): BookmarkRequest =
    BookmarkRequest(
        id = id,
        mediaId = mediaId,
        title = title,
        chapter = chapterIndex.toLong(),
        cueTime = timeSeconds
    )

/**
 * Ebook session for the offline statistics.
 */
fun StatisticsEntity.toAnalyticsEvent(): EbookEventsOfflineRequest =
    EbookEventsOfflineRequest(
        userId = userId,
        recordId = recordId,
        loanId = loanId,
        percentageRead = percentageRead,
        dateOpen = dateOpen,
        dateClose = dateClose
    )

/**
 * Audio or video session for the offline statistics.
 */
fun StatisticsEntity.toAnalyticsRecord(): AudioEventsOfflineRequest =
    AudioEventsOfflineRequest(
        userId = userId,
        recordId = recordId,
        loanId = loanId,
        chapter = chapter,
        percentageRead = percentageRead,
        dateOpen = dateOpen,
        dateClose = dateClose
    )

/**
 * The calendar's events, in the server's order; no reminder is set on them yet.
 */
fun CalendarEvents.toGroupSection(): EventsCalendar =
    EventsCalendar(
        events = events?.map {
            // Start and end are epoch milliseconds wrapped in java.util.Date. Unlike the other
            // numbers here, a missing time stays null rather than 0, so an event without one has
            // no date. allDay defaults to false, and recordId passes as is.
            Event(
                id = it.id ?: "",
                title = it.title ?: "",
                description = it.description ?: "",
                startDate = it.startDate?.let { time -> Date(time) },
                endDate = it.endDate?.let { time -> Date(time) },
                allDay = it.allDay ?: false,
                recordId = it.recordId
            )
        } ?: emptyList()
    )

/**
 * items is read without a null check; the result has one RecordHistory per item, in the same
 * order, and is empty when items is empty.
 */
fun UserHistory.toRecordHistoryList(): List<RecordHistory> =
    items.map {
        // Missing start and end times become 0, missing issueDate and rssRhId become empty, and
        // container defaults to false. learningExperience and availability pass through untouched.
        RecordHistory(
            recordId = it.recordId,
            title = it.title,
            author = it.author,
            cover = it.cover,
            format = it.format,
            iconId = it.iconId,
            startTime = it.startTime ?: 0L,
            endTime = it.endTime ?: 0L,
            type = it.type,
            issueDate = it.issueDate ?: "",
            rssRhId = it.rssRhId ?: "",
            urlCertificate = it.urlCertificate ?: "",
            container = it.container ?: false,
            learningExperience = it.learningExperience,
            availability = it.availability
        )
    }

/**
 * total passes as is. Records go through toCatalogRecord, and missing records, recordIds, facets
 * or facet values each become an empty list, so the group always holds lists.
 */
fun SearchResultResponse.toSearchGroup(): SearchGroup =
    SearchGroup(
        total = total,
        records = records?.map { it.toCatalogRecord() } ?: emptyList(),
        recordIds = recordIds ?: emptyList(),
        facets = facets?.map { facet ->
            SearchGroup.Facet(
                name = facet.name,
                label = facet.label,
                values = facet.values?.map {
                    // The label falls back to the value's name when nameToShow is missing, and
                    // count takes the value field. For example, name "es", nameToShow null and
                    // value 12 give label "es" and count 12.
                    SearchGroup.FacetValue(
                        name = it.name,
                        label = it.nameToShow ?: it.name,
                        count = it.value,
                        iconId = it.iconId ?: ""
                    )
                } ?: emptyList()
            )
        } ?: emptyList()
    )

/**
 * With no answer from the server the patron is in no group.
 */
fun UserGroupResponse?.toSectionGroup(): UserGroups =
    UserGroups(
        belongedGroups = this?.belongedGroups?.map { it.toUserGroup() } ?: emptyList(),
        ownedGroups = this?.ownedGroups?.map { it.toUserGroup() } ?: emptyList()
    )

/**
 * Used by toSectionGroup for both the belonged and the owned groups, so both lists get the same
 * defaults: empty texts and lists, creation date 0 and no auto-update.
 */
private fun GroupResponse.toUserGroup(): UserGroup =
    UserGroup(
        groupId = groupId ?: "",
        ownerId = ownerId ?: "",
        name = name ?: "",
        color = color ?: "",
        memberIdentifiers = memberIdentifiers ?: emptyList(),
        creationDate = creationDate ?: 0L,
        filters = filters ?: emptyList(),
        autoUpdate = autoUpdate ?: false
    )

/**
 * Levels go through toSkillLevel below and records through toCatalogRecord; a missing title
 * becomes empty and missing lists become empty.
 */
fun SkillDetailResponse.toSkillDetail(): SkillDetail =
    SkillDetail(
        title = title ?: "",
        levels = levels?.map { it.toSkillLevel() } ?: emptyList(),
        records = records?.map { it.toCatalogRecord() } ?: emptyList()
    )

/**
 * Used only by toSkillDetail. A level without a locked flag counts as unlocked (false), and one
 * without a total gets 0.
 */
private fun SkillLevelResponse.toSkillLevel(): SkillLevel =
    SkillLevel(
        title = title ?: "",
        total = total ?: 0,
        locked = locked ?: false
    )

/**
 * The annotation as the partner library stores it, for the patron userId; token is the library
 * the annotation is kept under.
 */
fun Annotation.toAnnotationModel(userId: String, token: String): AnnotationResponse =
    AnnotationResponse(
        id = id,
        userId = userId,
        libraryId = token,
        bookId = bookId,
        isBookmark = isBookmark,
        createDate = createDate,
        notes = notes,
        selectedText = selectedText,
        idRef = idRef,
        locationCfi = locationCfi,
        color = color,
        progress = progress,
        contextReadingPoint = contextReadingPoint
    )

/**
 * A Findaway audiobook: the book's info, its chapters in play order and one track over the whole
 * book (the chapters' durations added up). Its NubePlayer id is the key in the checkout's player
 * URL.
 */
fun LoanResponse.toCheckoutItem(): Playlist {
    // audiobook is used without a null check, while its chapters may be missing and then give an
    // empty list.
    val book = audiobook
    // The chapters are sorted by part, then by chapter number. For example, (part 2, ch 1), (1,
    // 3), (1, 1) become (1, 1), (1, 3), (2, 1). A missing number counts as 0 and sorts first, and
    // because sortedWith is stable, ties keep the server's order.
    val chapters = book.chapters?.map {
        // A chapter without a duration gets 0, so it adds nothing to the whole-book track's total
        // below.
        Track(
            title = it.title ?: "",
            part = it.partNumber ?: 0,
            order = it.chapterNumber ?: 0,
            duration = it.duration ?: 0L
        )
    }?.sortedWith(compareBy<Track>({ it.part }, { it.order })) ?: emptyList()
    // urlKey is taken only when nubeplayerUrl is present; otherwise the id is empty even if urlKey
    // is set. The single track's duration is the chapters' sum, for example 600000 + 900000 =
    // 1500000, or 0 with no chapters. Authors are joined with ", ". With no checkout, all four ids
    // are empty.
    return Playlist(
        nubePlayerId = checkout?.nubeplayerUrl?.let { checkout.urlKey } ?: "",
        info = Playlist.Info(
            title = book.title ?: "",
            author = book.authors?.joinToString(", ") ?: "",
            cover = book.coverUrl ?: ""
        ),
        chapters = chapters,
        track = Track(
            title = book.title ?: "",
            part = 0,
            order = 0,
            duration = chapters.sumOf { it.duration }
        ),
        checkoutId = checkout?.checkoutId ?: "",
        contentId = checkout?.contentId ?: "",
        licenseId = checkout?.licenseId ?: "",
        accountId = checkout?.accountId ?: ""
    )
}

/**
 * The receiver is the onboarding model's answer, and the result is the library model's class
 * imported under the OnboardingAnswersRequest alias; questionId and response pass through
 * unchanged.
 */
fun OnboardingResponse.toSimpleBadge(): OnboardingAnswersRequest =
    OnboardingAnswersRequest(
        questionId = questionId,
        response = response
    )
