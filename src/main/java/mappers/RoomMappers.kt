/*
 * Extension functions that copy the fields of one type into the matching constructor parameters of
 * another. Most come in pairs that run both ways between a stored entity and its model. Except
 * toFindAwayInfo, each call builds a new object and reads nothing but its receiver, so the
 * functions share no state and can be called in any order. A few are not plain mirrors: LoanRecord
 * and RecordMediaInfo get some fields assigned after construction, the track mapping needs a
 * position from its caller, and some mappings run one way only or keep just part of the data.
 */
package mappers

import app.annotations.AnnotationEntity
import app.bookmarks.AudioBookmarkEntity
import app.dao.LoanEntity
import app.dao.MediaInfoEntity
import app.loans.Annotation
import app.loans.Bookmark
import app.loans.LoanRecord
import app.loans.MediaSetting
import app.loans.Playlist
import app.loans.RecordMediaInfo
import app.loans.Stream
import app.loans.StreamBlank
import app.model.Hold
import app.model.Notification
import app.model.PurchaseSuggestion
import app.model.RecurringEvent
import app.reader.settings.MediaSettingEntity
import app.statistics.StatisticsEntity
import app.statistics.StatisticsEventEntity
import app.store.model.HoldRecord
import app.store.model.Record
import app.store.model.Shelf
import app.store.model.UserList
import playlists.PlaylistEntity
import storage.PendingLoanEntity
import storage.ResourceEntity
import subscriptions.SubscriptionItem

// Conversions between the stored entities of AppDatabase and the domain models.

fun StatisticsEventEntity.toAnalyticsSession(): StatisticsEntity = StatisticsEntity(
    id = id,
    userId = userId,
    recordId = recordId,
    isAudio = isAudio,
    isBook = isBook,
    loanId = loanId,
    chapter = chapter,
    percentageRead = percentageRead,
    dateClose = dateClose,
    dateOpen = dateOpen
)

/**
 * Copies back the same ten fields that toAnalyticsSession copies, so the two functions form a
 * round trip over those fields.
 */
fun StatisticsEntity.toEventMetrics(): StatisticsEventEntity = StatisticsEventEntity(
    id = id,
    userId = userId,
    recordId = recordId,
    isAudio = isAudio,
    isBook = isBook,
    loanId = loanId,
    chapter = chapter,
    percentageRead = percentageRead,
    dateClose = dateClose,
    dateOpen = dateOpen
)

/**
 * Copies the six fields, code through eventId, unchanged from a RecurringEvent into a new Shelf.
 */
fun RecurringEvent.toAnnotationEntity(): Shelf = Shelf(
    code = code,
    title = title,
    enabled = enabled,
    timestamp = timestamp,
    repeat = repeat,
    eventId = eventId
)

/**
 * Mirrors toAnnotationEntity field for field, so a RecurringEvent taken to a Shelf and back keeps
 * its six values.
 */
fun Shelf.toNoteEntity(): RecurringEvent = RecurringEvent(
    code = code,
    title = title,
    enabled = enabled,
    timestamp = timestamp,
    repeat = repeat,
    eventId = eventId
)

/**
 * All thirteen fields pass through unchanged, including the pendingAdd and pendingDelete flags, so
 * a converted annotation keeps its pending state.
 */
fun AnnotationEntity.toAnnotationEntry(): Annotation = Annotation(
    id = id,
    bookId = bookId,
    isBookmark = isBookmark,
    createDate = createDate,
    notes = notes,
    selectedText = selectedText,
    idRef = idRef,
    locationCfi = locationCfi,
    color = color,
    progress = progress,
    contextReadingPoint = contextReadingPoint,
    pendingAdd = pendingAdd,
    pendingDelete = pendingDelete
)

/**
 * Mirrors toAnnotationEntry over the same thirteen fields.
 */
fun Annotation.toBookMetadata(): AnnotationEntity = AnnotationEntity(
    id = id,
    bookId = bookId,
    isBookmark = isBookmark,
    createDate = createDate,
    notes = notes,
    selectedText = selectedText,
    idRef = idRef,
    locationCfi = locationCfi,
    color = color,
    progress = progress,
    contextReadingPoint = contextReadingPoint,
    pendingAdd = pendingAdd,
    pendingDelete = pendingDelete
)

/**
 * Only twenty-three fields go to the constructor; downloaded and finished are assigned afterwards
 * in also, and LoanRecord does not take them as constructor arguments here.
 */
fun LoanEntity.toBookEntity(): LoanRecord = LoanRecord(
    recordId = recordId,
    title = title,
    author = author,
    cover = cover,
    downloadUrl = downloadUrl,
    startTime = startTime,
    endTime = endTime,
    renewable = renewable,
    renewed = renewed,
    returnable = returnable,
    format = format,
    specialFormat = specialFormat,
    checkoutId = checkoutId,
    dateLastUsed = dateLastUsed,
    progress = progress,
    totalChapters = totalChapters,
    userCurrentChapter = userCurrentChapter,
    issueDate = issueDate,
    originalImageUrl = originalImageUrl,
    rssRhId = rssRhId,
    isLearningExperience = isLearningExperience,
    learningExperienceId = learningExperienceId,
    iconId = iconId
).also {
    // Without these two assignments the record would keep whatever values LoanRecord gives them by
    // itself, losing the stored download state.
    it.downloaded = downloaded
    it.finished = finished
}

/**
 * Unlike the reverse mapping, LoanEntity takes storageKey, downloaded and finished directly as
 * constructor arguments.
 */
fun LoanRecord.toRecordEntityFromBook(): LoanEntity = LoanEntity(
    storageKey = storageKey,
    recordId = recordId,
    title = title,
    author = author,
    cover = cover,
    downloadUrl = downloadUrl,
    startTime = startTime,
    endTime = endTime,
    renewable = renewable,
    renewed = renewed,
    returnable = returnable,
    format = format,
    specialFormat = specialFormat,
    checkoutId = checkoutId,
    dateLastUsed = dateLastUsed,
    progress = progress,
    totalChapters = totalChapters,
    userCurrentChapter = userCurrentChapter,
    issueDate = issueDate,
    originalImageUrl = originalImageUrl,
    rssRhId = rssRhId,
    isLearningExperience = isLearningExperience,
    learningExperienceId = learningExperienceId,
    iconId = iconId,
    downloaded = downloaded,
    finished = finished
)

/**
 * Copies all fifteen hold fields unchanged, from id through rssRhId.
 */
fun Hold.toBookEntityWithFormat(): HoldRecord = HoldRecord(
    id = id,
    recordId = recordId,
    title = title,
    author = author,
    coverUrl = coverUrl,
    format = format,
    parentRecordId = parentRecordId,
    available = available,
    startTime = startTime,
    availableUntilTime = availableUntilTime,
    notifiedTime = notifiedTime,
    status = status,
    specialFormat = specialFormat,
    issueDate = issueDate,
    rssRhId = rssRhId
)

/**
 * Mirrors toBookEntityWithFormat over the same fifteen fields.
 */
fun HoldRecord.toBookRecordEntity(): Hold = Hold(
    id = id,
    recordId = recordId,
    title = title,
    author = author,
    coverUrl = coverUrl,
    format = format,
    parentRecordId = parentRecordId,
    available = available,
    startTime = startTime,
    availableUntilTime = availableUntilTime,
    notifiedTime = notifiedTime,
    status = status,
    specialFormat = specialFormat,
    issueDate = issueDate,
    rssRhId = rssRhId
)

/**
 * The entity's itNumber goes into the ItNumber parameter. Its position is not carried over, and
 * note is assigned after construction rather than passed to the constructor.
 */
fun MediaInfoEntity.toBookRecord(): RecordMediaInfo = RecordMediaInfo(
    id = id,
    nubePlayerId = nubePlayerId,
    recordId = recordId,
    ItNumber = itNumber,
    title = title,
    ocsId = ocsId,
    ocsResourceId = ocsResourceId,
    path = path,
    size = size,
    inCloud = inCloud,
    duration = duration,
    externalType = externalType,
    physical = physical,
    fileFormat = fileFormat,
    audiobookCb = audiobookCb
).also {
    // Carries the stored note over; without this line the model would keep its own starting value
    // for note.
    it.note = note
}

/**
 * The model has no position, so the caller supplies it. For example, passing 3 stores the track
 * with position 3. toBookRecord drops this position again on the way back.
 */
fun RecordMediaInfo.toRecordItemTrack(position: Int): MediaInfoEntity = MediaInfoEntity(
    id = id,
    nubePlayerId = nubePlayerId,
    recordId = recordId,
    position = position,
    itNumber = ItNumber,
    title = title,
    ocsId = ocsId,
    ocsResourceId = ocsResourceId,
    path = path,
    size = size,
    inCloud = inCloud,
    duration = duration,
    externalType = externalType,
    physical = physical,
    fileFormat = fileFormat,
    audiobookCb = audiobookCb,
    note = note
)

/**
 * Keeps only five of the entity's fields: id, recordId, title, path and duration.
 */
fun MediaInfoEntity.toSubscriptionItem(): SubscriptionItem = SubscriptionItem(
    id = id,
    recordId = recordId,
    title = title,
    path = path,
    duration = duration
)

/**
 * Returns the entity's playlist property itself, without copying it; the result is null whenever
 * that property is null.
 */
fun PlaylistEntity.toFindAwayInfo(): Playlist? = playlist

/**
 * Copies all eight fields, including the synced and deleted flags, so a bookmark's state survives
 * the conversion.
 */
fun Bookmark.toInventoryRecord(): AudioBookmarkEntity = AudioBookmarkEntity(
    id = id,
    recordId = recordId,
    mediaId = mediaId,
    title = title,
    chapterIndex = chapterIndex,
    timeSeconds = timeSeconds,
    synced = synced,
    deleted = deleted
)

/**
 * Mirrors toInventoryRecord over the same eight fields.
 */
fun AudioBookmarkEntity.toMediaBook(): Bookmark = Bookmark(
    id = id,
    recordId = recordId,
    mediaId = mediaId,
    title = title,
    chapterIndex = chapterIndex,
    timeSeconds = timeSeconds,
    synced = synced,
    deleted = deleted
)

/**
 * Copies eight loan fields, from storageKey to downloadUrl, into a new StreamBlank; the file has
 * no mapping in the other direction.
 */
fun PendingLoanEntity.toLocalReadingPosition(): StreamBlank = StreamBlank(
    storageKey = storageKey,
    format = format,
    renewable = renewable,
    dateLastUsed = dateLastUsed,
    progress = progress,
    userCurrentChapter = userCurrentChapter,
    returnable = returnable,
    downloadUrl = downloadUrl
)

/**
 * One-way copy of the resource's seven fields into a new Stream.
 */
fun ResourceEntity.toStoredRecord(): Stream = Stream(
    inputEncoding = inputEncoding,
    streamId = streamId,
    dependsOn = dependsOn,
    size = size,
    pctOverTotal = pctOverTotal,
    mediaType = mediaType,
    href = href
)

/**
 * Copies the five notification fields unchanged into a new Record.
 */
fun Notification.toNotificationEntity(): Record = Record(
    notificationId = notificationId,
    subject = subject,
    content = content,
    dateCreated = dateCreated,
    unread = unread
)

/**
 * Mirrors toNotificationEntity, so a notification taken to a Record and back keeps its five
 * values.
 */
fun Record.toNotificationModelFromWs(): Notification = Notification(
    notificationId = notificationId,
    subject = subject,
    content = content,
    dateCreated = dateCreated,
    unread = unread
)

/**
 * Only recordId and speed are kept, one speed per record.
 */
fun MediaSetting.toPairEntity(): MediaSettingEntity = MediaSettingEntity(
    recordId = recordId,
    speed = speed
)

/**
 * Mirrors toPairEntity over recordId and speed.
 */
fun MediaSettingEntity.toPairModel(): MediaSetting = MediaSetting(
    recordId = recordId,
    speed = speed
)

/**
 * status is stored by its name string rather than as the value itself; the other six fields are
 * copied unchanged. There is no reverse mapping here.
 */
fun PurchaseSuggestion.toStateModel(): UserList = UserList(
    id = id,
    nInf = nInf,
    title = title,
    author = author,
    creationDate = creationDate,
    modificationDate = modificationDate,
    status = status.name
)
