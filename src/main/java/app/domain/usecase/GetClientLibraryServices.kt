package app.domain.usecase

import app.config2.SettingsRepository
import app.lists.ListsMode

/**
 * The parts of the lists section the library's configuration offers: the public lists only where
 * patrons may make their lists public.
 */
class GetClientLibraryServices(private val repository: SettingsRepository) {
    operator fun invoke(): List<ListsMode> =
        ListsMode.values().filter { it != ListsMode.PUBLIC || !repository.getConfig().publicListCreationDisabled }
}
