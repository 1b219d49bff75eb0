package app.settings

/**
 * The library's default settings.
 */
class LibraryDefaults
