package app.model

/**
 * Fields are mutable, so changing one changes equals and hashCode. record may be null.
 */
data class PurchaseSuggestion(
        var id: Int,
        var nInf: String,
        var title: String,
        var author: String,
        var creationDate: Long,
        var modificationDate: Long,
        var status: PurchaseStatus,
        val record: CatalogRecord?
) {
    /** When the patron made the suggestion. */
    val requestDate: Long get() = creationDate

    /** When the library answered it (bought or refused). */
    val responseDate: Long get() = modificationDate
}
