package layout

import themes.ReadingTheme

/**
 * How the reader lays out the book: the font scale (1.0 is the book's own size) and the theme.
 */
data class LayoutSettings(val fontScale: Double = 1.0, val theme: ReadingTheme = ReadingTheme.DAY)
