package app.catalog.model

import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel

/** A catalogue carousel as a row of the home screen: its id, its name and its titles. */
data class CatalogItem(
    val id: Long,
    val name: String,
    val records: List<RecordAdapterModel>
)
