package model

import velvitro.reader.library.model.dao.enums.BookInfoFormat
import velvitro.reader.utils.widgets.ButtonView

/**
 * A card of the loan history: the record, its dates (0 when unknown), its learning time in
 * milliseconds, its progress in percent (null when unknown) and the button it offers (null when
 * the record can no longer be opened).
 */
data class CheckoutItem(
    val id: String,
    val title: String,
    val subtitle: String,
    val author: String,
    val coverUrl: String,
    val format: BookInfoFormat,
    val buttonType: ButtonView.ButtonType?,
    val isAvailable: Boolean,
    val startDate: Long,
    val endDate: Long,
    val learningTime: Long,
    val progress: Int?,
    val link: String
)
