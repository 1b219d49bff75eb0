/*
 * Holds a book's id, cover address, file size, language, ISBN and formats.
 */
package app.loans

data class RecordBook(
    val id: String,
    val coverImageUrl: String,
    val fileSize: String,
    val language: String,
    val isbn: String,
    val formats: List<String>,
)
