package velvitro.reader.library.model.dao.enums

import android.content.Context
import es.velvitro.secdigilib.R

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

    /** The format's name as shown: the part after a "PREFIX#" (EPUB, PDF, MP3 ...). */
    fun getLabel(): String = format.substringAfter('#')

    /** The format's name, which describes its icon. */
    val description: String get() = getLabel()

    /** True for records read on another site (a link to it). */
    fun isExternal(): Boolean = format.contains("EXTERNAL") || format.contains("LINK")

    /** True for records played from the server as they are read (never downloaded). */
    fun isStreaming(): Boolean = format.contains("STREAMING") || isAudio() || format.contains("VIDEO")

    /** True for formats the patron cannot borrow in the app (physical copies). */
    val isReadOnly: Boolean get() = format.contains("PHYSICAL")

    fun isEpub(): Boolean = format.contains("EPUB")

    fun isPdf(): Boolean = format.contains("PDF")

    fun isPhysical(): Boolean = isReadOnly

    fun isPeriodical(): Boolean = format.contains("PERIODICAL")

    fun isWeb(): Boolean = format.contains("WEB")

    /** True for a web format that the device's browser opens, not the app's. */
    fun opensExternally(): Boolean = format.contains("EXTERNAL")

    /** True when the format names its file after a "PREFIX#" (as getLabel reads it). */
    fun hasFileFormat(): Boolean = format.contains('#')

    /** True for a format the app knows: a file, audio, video, physical or periodical one. */
    fun isValid(): Boolean = isEpub() || isPdf() || isStreaming() || isPhysical() || isPeriodical()

    /** True when the title's format is one the app knows; otherwise it was wrongly catalogued. */
    fun isCorrectlyCatalogued(): Boolean = isValid() || isWeb() || isExternal() || isImageGallery()

    /** True for a gallery of images, shown in the app's gallery. */
    fun isImageGallery(): Boolean = format.contains("GALLERY")

    /** The text a share of a title of this format starts with. */
    fun getShareText(context: Context): String = context.getString(R.string.SHARE_BOOK_SOCIAL_NETWORKS)

    /** True for the formats whose copies stand in branches, which have an availability to ask for. */
    fun hasAvailability(): Boolean = isPhysical() || isPeriodical()

    /** The icon of the format: audio, video or text. */
    fun getIconRes(context: Context): Int = when {
        isAudio() -> R.drawable.i_format_audio_24
        format.contains("VIDEO") || format.contains("MP4") -> R.drawable.i_format_video_24
        else -> R.drawable.i_format_ebook_24
    }
}
