package search

import app.model.CatalogRecord

/**
 * A page of search results: the records found, the total count, the ids of all records found and
 * the facets with their values and counts.
 */
data class SearchGroup(
    val total: Int,
    val records: List<CatalogRecord>,
    val recordIds: List<Int>,
    val facets: List<Facet>
) {
    data class Facet(
        val name: String,
        val label: String,
        val values: List<FacetValue>
    )

    data class FacetValue(
        val name: String,
        val label: String,
        val count: Int,
        val iconId: String
    )
}
