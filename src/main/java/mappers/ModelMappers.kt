package mappers

import app.library.model.RecordsRssResponse
import records.RecordType
import velvitro.reader.record.model.dao.Record
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi
import velvitro.reader_kotlin.ui.records.model.RecordRssUI
import java.util.Date

/** A periodical (RSS record) as the carousels show it, with its issues as children. */
fun createRssModel(
    type: RecordType,
    title: String,
    recordId: String,
    coverUrl: String,
    children: List<UserListItemUi>?,
    totalRecords: Int,
    author: String,
    publisher: String,
    publicationDate: Date?,
    description: String,
    modulesCount: Int?,
    subtitle: String,
    category: String,
    language: String
): RecordAdapterModel = RecordAdapterModel(
    recordId, title, "", author, coverUrl, description, ArrayList(), type, subtitle, publisher,
    publicationDate, category, language, modulesCount, totalRecords, children = children.orEmpty()
)

/** An issue of a periodical (a list item) as a carousel row of the periodical's type. */
fun fromUserListItem(item: UserListItemUi, type: RecordType): RecordAdapterModel =
    RecordAdapterModel(item.recordId, item.title, "", item.author, item.coverUrl, "", ArrayList(), type)

/**
 * The issue tapped in a periodical's carousel as its detail opens it: the periodical's title at
 * the issue's module, the issue after it (the next of the periodical's children; the last its
 * own title) and the periodical's count and children.
 */
fun toRssDetail(issue: RecordAdapterModel, periodical: RecordAdapterModel, showInfo: Boolean): RecordRssUI {
    val next = periodical.children.getOrNull(periodical.children.indexOfFirst { it.recordId == issue.id } + 1)
    return RecordRssUI(
        periodical.id, issue.title, next?.title ?: issue.title, issue.id, next?.recordId.orEmpty(), issue.coverUrl, "",
        showInfo, periodical.modulesCount ?: 0, periodical.children
    )
}

/**
 * A periodical with a page of its RSS items, newest first, as its detail's carousel of latest
 * issues shows it: each item is a child (its rhId as recordId); the count is the items' total.
 */
fun toRssNumbers(record: Record, page: RecordsRssResponse): RecordAdapterModel {
    val total = page.itemsTotal ?: page.items.size
    val children = page.items.mapIndexed { index, item -> UserListItemUi(index, item.rhId, item.title, "", item.cover.orEmpty()) }
    return createRssModel(
        RecordType.RECORD, record.title, record.id, record.coverUrl.orEmpty(), children, total, record.author.orEmpty(),
        record.publisher.orEmpty(), null, record.description.orEmpty(), total, record.subtitle.orEmpty(), "", record.language.orEmpty()
    )
}

/**
 * The issue chosen among a periodical's (parent's) items as the title detail opens it: the
 * periodical's title at the issue's module, with the periodical's count and latest issues.
 */
fun RecordRssUI.mergeRecordRssWithParent(parent: RecordAdapterModel): RecordRssUI = copy(
    recordId = parent.id, coverUrl = coverUrl.ifEmpty { parent.coverUrl },
    modulesCount = parent.modulesCount ?: parent.totalRecords ?: 0, children = parent.children
)
