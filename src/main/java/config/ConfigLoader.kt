package config

import settings.LibrarySettings

/** Loads the library's configuration that the app keeps in its settings. */
class ConfigLoader(private val settings: LibrarySettings)
