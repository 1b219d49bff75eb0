package app.model

/**
 * Reading preferences kept for the in-app reader.
 */
data class ReaderParams(
    val fontSize: Int,
    val fontFamily: String,
    val lineSpacing: Float,
    val theme: String
)
