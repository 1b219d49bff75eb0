package app.hold

import velvitro.reader.library.model.dao.enums.BookInfoFormat

/**
 * A hold as a row of the holds screen shows it; the dates are epoch milliseconds (0: none):
 * dateHold when it was asked for, notifiedTime when the patron was told a copy is kept, and
 * availableUntil the end of that keeping.
 */
data class UiHold(
    val id: String,
    val recordId: String,
    val cover: String,
    val bookInfoFormat: BookInfoFormat,
    val author: String,
    val title: String,
    val status: String,
    val dateHold: Long,
    val notifiedTime: Long,
    val availableUntil: Long
)
