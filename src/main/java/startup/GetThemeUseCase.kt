package startup

import app.theme.ThemeMode
import settings.LibrarySettings

/**
 * The theme mode chosen in the settings (the system's until one is chosen).
 */
class GetThemeUseCase(private val settings: LibrarySettings) {
    operator fun invoke(): ThemeMode = settings.getThemeMode()
}
