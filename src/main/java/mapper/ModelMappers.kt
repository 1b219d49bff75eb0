package mapper

import model.RecordDetail
import records.RecordType
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel

/** An issue as a card under its periodical's header. */
fun RecordDetail.toRecordCard(): RecordAdapterModel = toRecordListItem()

/** The title as a row of the record lists. */
fun RecordDetail.toRecordListItem(): RecordAdapterModel = RecordAdapterModel(
    id = id,
    title = title.orEmpty(),
    format = formats?.firstOrNull().orEmpty(),
    author = author.orEmpty(),
    coverUrl = coverUrl.orEmpty(),
    description = description.orEmpty(),
    formats = ArrayList(formats.orEmpty()),
    type = RecordType.RECORD,
    subtitle = subtitle.orEmpty(),
    publisher = publisher.orEmpty(),
    language = language.orEmpty()
)
