/*
 * Holds one loaned title: its catalogue fields, its reading or playback state, and flags worked
 * out from substrings of the format string. The flags feed isStreamable and duration, and duration
 * reads only the metadata that matches the format (progressInfo, chapters or playlist). Those
 * metadata fields are set after construction. storageKey and buildDownloadUrl turn the record's
 * fields into a storage key and a download address.
 */
package app.loans

data class LoanRecord(
    val recordId: String,
    var title: String,
    var author: String,
    var cover: String,
    val downloadUrl: String,
    var startTime: Long = 0,
    var endTime: Long = 0,
    var renewable: Boolean,
    val renewed: Boolean,
    val returnable: Boolean,
    var format: String,
    val specialFormat: String,
    val checkoutId: Int,
    var dateLastUsed: Long?=null,
    var progress: Int? = 0,
    var totalChapters: Int? =0,
    var userCurrentChapter: Int? = 0,
    val issueDate: String,
    val originalImageUrl: String,
    val rssRhId: String,
    val isLearningExperience: Boolean,
    val learningExperienceId: String,
    val iconId: String
) {
    var downloaded: Boolean = false
    var finished: Boolean = false
    var dataOpen: RecordDataOpen? = null
    /** The loan's id as the licence and download services name it. */
    val loanId: String
        get() = checkoutId.toString()
    var mediaSetting: MediaSetting? = null
    var progressInfo: RecordBookInfo? = null // metadata
    var chapters: List<RecordMediaInfo>? = null // metadata for streaming
    var playlist: Playlist? = null // metadata for findaway
    var streamStatus: StreamStatus = StreamStatus.Streaming
    var streamBlank: StreamBlank? = null
    /**
     * True for any format holding EBOOK, EPUB, PDF, CB or HTML, so a format such as "EPUB" counts
     * as an ebook without the word EBOOK.
     */
    val isEbook: Boolean
        get() = format.contains("EBOOK") || isEpub || isPdf || isComicBook || isHtml
    val isEpub: Boolean
        get() = format.contains("EPUB")
    val isEncrypted: Boolean
        get() = format.contains("OCS") || format.contains("ENCRYPTED")
    val isComicBook: Boolean
        get() = format.contains("CB")
    val isHtml: Boolean
        get() = format.contains("HTML")
    val isPdf: Boolean
        get() = format.contains("PDF")
    val isScorm: Boolean
        get() = format.contains("SCORM")
    val isFindaway: Boolean
        get() = format.contains("FINDAWAY")
    val isLearningExperienceFormat: Boolean
        get() = format.contains("LE_")
    val isStreamable: Boolean
        get() = isEbook || isStreaming || isScorm
    val isStreaming: Boolean
        get() = isAudio || isVideo
    // MP3/OGG/OGV/OGA only count for short format strings or free ones
    val isAudio: Boolean
        get() = isFindaway || format.contains("AUDIO") || (!(format.length > 5 && !format.contains("FREE")) &&
                (format.contains("MP3") || format.contains("OGG") || format.contains("OGV") || format.contains("OGA")))
    /**
     * OGV appears in both tests, so a short or free OGV format is both audio and video.
     */
    val isVideo: Boolean
        get() = format.contains("VIDEO") || format.contains("MP4") || format.contains("OGV") || format.contains("M4V")
    val isImage: Boolean
        get() = format.contains("IMAGE") || format.contains("JPG")
    val isFree: Boolean
        get() = format.contains("FREE")
    /**
     * A format holding both ACSM and OCS or ENCRYPTED is treated as encrypted, not ACSM.
     */
    val isAcsmFormat: Boolean
        get() = format.contains("ACSM") && !isEncrypted

    /**
     * The first matching branch wins, in the order free, ebook, streaming; any other format gives
     * 0, as does a branch whose metadata is null.
     */
    val duration: Long
        get() {
            var durationIn = 0L
            if (isFree) {
                if (progressInfo != null)
                    durationIn = progressInfo!!.responseSize
            } else if (isEbook) {
                if (progressInfo != null)
                    // A positive responseSize is preferred; otherwise size is used, and a null
                    // size gives 0.
                    if ((progressInfo?.responseSize ?: 0) > 0)
                        durationIn = progressInfo!!.responseSize
                    else
                        durationIn = progressInfo?.size?.toLong() ?: 0L
            } else if (isStreaming) {
                // Findaway titles take the single track duration from the playlist, while other
                // streams add up the size of every chapter.
                if (isFindaway) {
                    val track: Track? = playlist?.track
                    if (track != null)
                        durationIn = track.duration
                } else {
                    if (chapters != null) {
                        for (metaData in chapters!!)
                            durationIn += metaData.size
                    }
                }
            }
            return durationIn
        }
    /**
     * Uses the first non-empty of rssRhId or issueDate as a suffix, then a FREE suffix; for
     * example, recordId "12" with rssRhId "" and issueDate "A" gives "12_A".
     */
    val storageKey:String get() {
        return if (rssRhId.isNotEmpty()){
            "${recordId}_${rssRhId}"
        } else if (issueDate.isNotEmpty()) {
            "${recordId}_${issueDate}"
        } else if (isFree) {
            "${recordId}_FREE"
        } else {
            recordId
        }
    }

    /**
     * Encrypted is checked before comic book, so a format holding both OCS and CB gets format=OCS;
     * the parameter is appended with "&", so downloadUrl is expected to already carry a query
     * string.
     */
    fun buildDownloadUrl(): String{
        if (isEncrypted)
            return  "$downloadUrl&format=OCS"
        else if (isComicBook)
            return  "$downloadUrl&format=CB_DOWNLOAD"
        else
            return downloadUrl

    }
}
