package themes

/**
 * The page colours the reader offers, in the order the theme button cycles through them.
 */
enum class ReadingTheme(val background: String, val text: String) {
    DAY("#FFFFFF", "#212121"),
    SEPIA("#F4ECD8", "#5B4636"),
    NIGHT("#121212", "#E0E0E0");

    fun next(): ReadingTheme = entries[(ordinal + 1) % entries.size]
}
