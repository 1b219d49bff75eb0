/*
 * Converts catalog data between layers. The network response becomes the domain model, with every
 * nullable field given a default, and the domain model becomes the UI model, with each record
 * mapped by the record mappers and catalogId always set to 0.
 */
package app.mapping

import app.library.model.CatalogResponse
import app.model.CatalogModel
import app.records.toCatalogRecord
import app.records.toRecordUi
import app.ui.model.CatalogUI

/* ----------------------------------- CatalogResponse -> CatalogModel ----------------------------------- */

internal fun CatalogResponse.toDomain(): CatalogModel {
    // Keeps the response's keys and replaces each entry with its title string, using "" for a
    // missing title; a null map gives an empty one.
    val topTenTitlesMap: HashMap<String, String> = HashMap(
        topTenTitles
            ?.mapValues { (_, title) -> title.title.orEmpty() }
            ?: emptyMap()
    )

    // Missing numbers default to 0, missing text to "" and missing records to an empty list, so
    // none of these fields in the domain model is null.
    return CatalogModel(
        id = id ?: 0,
        topTen = topTen ?: "",
        hostId = hostId ?: 0,
        name = name ?: "",
        topTenTitles = topTenTitlesMap,
        records = records?.map { it.toCatalogRecord() }?.toCollection(ArrayList()) ?: arrayListOf()
    )
}
/* ----------------------------------- CatalogModel -> CatalogUI ----------------------------------- */

internal fun CatalogModel.toUi(): CatalogUI = CatalogUI(
    id = id,
    topTen = topTen,
    hostId = hostId,
    catalogId = 0,
    name = name,
    topTenTitles = topTenTitles,
    records = ArrayList(records.map { it.toRecordUi() })
)
