package highlight

/**
 * The colours a highlight takes; value is the colour as it is kept and sent.
 */
enum class HighlightColor(val value: String) {
    HIGHLIGHT_YELLOW("#FFEB3B"),
    HIGHLIGHT_GREEN("#8BC34A"),
    HIGHLIGHT_BLUE("#64B5F6"),
    HIGHLIGHT_PINK("#F48FB1");

    companion object {
        /** The colour kept as value; yellow for an unknown or missing one. */
        @JvmStatic
        fun fromValue(value: String?): HighlightColor = entries.firstOrNull { it.value.equals(value, true) } ?: HIGHLIGHT_YELLOW
    }
}
