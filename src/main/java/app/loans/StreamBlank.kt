package app.loans

/**
 * Reading position of a loan kept on the device, matched by storageKey.
 */
data class StreamBlank(
    val storageKey: String,
    val format: String,
    val renewable: Boolean,
    val dateLastUsed: Long,
    val progress: Double,
    val userCurrentChapter: String,
    val returnable: Boolean,
    val downloadUrl: String
)
