package app.model

/**
 * A catalogue carousel: its records and, by record id, the titles of its top ten.
 */
data class CatalogModel(
    val id: Int,
    val topTen: String,
    val hostId: Int,
    val name: String,
    val topTenTitles: HashMap<String, String>,
    val records: ArrayList<CatalogRecord>
)
