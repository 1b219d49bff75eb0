package velvitro.reader.library.model.dao.enums

/**
 * A record's format as the server names it (EPUB, PDF, AUDIO, MP3_FREE ...).
 */
class BookInfoFormat(private val format: String) {

    /** The format's name, as the server gives it. */
    override fun toString(): String = format

    /**
     * The same rule as the loans' format: MP3/OGG/OGV/OGA only count for short format strings or
     * free ones.
     */
    fun isAudio(): Boolean =
        format.contains("FINDAWAY") || format.contains("AUDIO") ||
            (!(format.length > 5 && !format.contains("FREE")) &&
                (format.contains("MP3") || format.contains("OGG") || format.contains("OGV") || format.contains("OGA")))
}
