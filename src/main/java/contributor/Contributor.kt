package contributor

/**
 * A co-author of a record and the role in it (illustrator, translator ...).
 */
data class Contributor(
    val name: String,
    val role: String
)
