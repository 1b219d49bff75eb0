package mapper

import app.authors.AuthorProfile
import app.favorites.FavoriteRecord
import app.library.model.AnnotationResponse
import app.library.model.FavoriteResponse
import app.library.model.HoldResponse
import app.library.model.ItemRssResponse
import app.library.model.LastListening
import app.loans.Annotation
import app.loans.RecordProgress
import app.model.Hold
import follow.FollowedAuthor
import lists.ListRecord
import model.RecordToListResponse
import playlist.PlaylistItem

// Mappers between the server's response models and the domain models of the remote data source.
// Missing strings become "" and missing numbers 0; the hold times, sent as text, are epoch
// milliseconds.

fun FollowedAuthor.toAuthorProfile(): AuthorProfile =
    AuthorProfile(
        id = id ?: "",
        name = author ?: "",
        userId = userId ?: "",
        creationDate = creationDate ?: 0L
    )

fun HoldResponse.toPhysicalRecord(): Hold =
    Hold(
        id = id ?: "",
        recordId = recordId ?: "",
        title = title ?: "",
        author = author ?: "",
        coverUrl = coverURL ?: "",
        format = format ?: "",
        parentRecordId = parentRecordId ?: "",
        available = available ?: false,
        startTime = startTime?.toLongOrNull() ?: 0L,
        availableUntilTime = availableUntilTime?.toLongOrNull() ?: 0L,
        notifiedTime = notifiedTime?.toLongOrNull() ?: 0L,
        status = status ?: "",
        specialFormat = specialFormat ?: "",
        issueDate = issueDate ?: "",
        rssRhId = rssRhId ?: ""
    )

/**
 * An item of the RSS record playlistId.
 */
fun ItemRssResponse.toPlaylistItem(playlistId: String): PlaylistItem =
    PlaylistItem(
        playlistId = playlistId,
        rhId = rhId,
        title = title,
        description = description ?: "",
        date = date ?: "",
        length = length ?: "",
        cover = cover ?: "",
        resourceType = resourceType
    )

/**
 * The answer to adding or removing a record names the record only by its id.
 */
fun RecordToListResponse.toUserListItemModel(): ListRecord =
    ListRecord(
        id = id ?: 0,
        listId = listId ?: 0,
        resourceId = resourceId ?: "",
        creationDate = creationDate ?: 0L,
        record = null
    )

fun AnnotationResponse.toAnnotationDomain(): Annotation =
    Annotation(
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
        contextReadingPoint = contextReadingPoint
    )

/**
 * The position to save in the player for the medium recordId.
 */
fun RecordProgress.toProgressEvent(): LastListening =
    LastListening(
        id = id,
        mediaId = recordId,
        userId = userId,
        chapter = chapter,
        position = position,
        percentage = percentage,
        date = date
    )

fun FavoriteResponse.toStatusModel(): FavoriteRecord =
    FavoriteRecord(
        id = id,
        iconId = iconId,
        date = date,
        author = author,
        format = format,
        physicalFormat = physicalFormat,
        title = title ?: "",
        specialFormat = specialFormat,
        coverUrl = coverUrl,
        recordId = recordId
    )
