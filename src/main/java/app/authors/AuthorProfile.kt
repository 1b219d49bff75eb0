package app.authors

/**
 * An author the patron follows; the author's name is its key. creationDate is when the patron
 * began to follow it (epoch milliseconds).
 */
data class AuthorProfile(
    val id: String,
    val name: String,
    val userId: String,
    val creationDate: Long
)
