package app.skills.model

import app.model.CatalogRecord

/**
 * A skill with its levels and the records that teach it.
 */
data class SkillDetail(
    val title: String,
    val levels: List<SkillLevel>,
    val records: List<CatalogRecord>
)
