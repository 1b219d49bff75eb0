package app.theme

/**
 * Stored by name; the order of the entries is the index the settings screen passes.
 */
enum class ThemeMode {
    SYSTEM, LIGHT, DARK
}
