package resource

/**
 * A file attached to a record (guide, exercises ...); empty when the record has none.
 */
data class AttachedResource(
    val name: String = "",
    val url: String = ""
)
