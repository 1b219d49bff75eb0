package app.ui.model

import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel

/**
 * A catalogue carousel as the home screen shows it: its records as rows and, by record id, the
 * titles of its top ten.
 */
data class CatalogUI(
    val id: Int,
    val topTen: String,
    val hostId: Int,
    val catalogId: Int,
    val name: String,
    val topTenTitles: HashMap<String, String>,
    val records: ArrayList<RecordAdapterModel>
)
